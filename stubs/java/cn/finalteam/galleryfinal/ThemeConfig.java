/*
 * Stand-in for ThemeConfig of the GalleryFinal library (cn.finalteam.galleryfinal), which is not
 * served. Written for this project: the title bar colour of PickActivity.
 */
package cn.finalteam.galleryfinal;

import android.graphics.Color;

public class ThemeConfig {

    private final int titleBarBgColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public static class Builder {
        private int titleBarBgColor = Color.DKGRAY;

        public Builder setTitleBarBgColor(int titleBarBgColor) {
            this.titleBarBgColor = titleBarBgColor;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
