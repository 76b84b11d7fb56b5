// Stand-in for com.roughike.bottombar.OnTabClickListener (not served here).
package com.roughike.bottombar;

public interface OnTabClickListener {

    void onTabSelected(int position);

    void onTabReSelected(int position);
}
