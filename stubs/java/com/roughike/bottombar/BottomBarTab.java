// Stand-in for com.roughike.bottombar.BottomBarTab (not served here): a tab's icon and title.
package com.roughike.bottombar;

public class BottomBarTab {

    final int iconResource;
    final String title;

    public BottomBarTab(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }
}
