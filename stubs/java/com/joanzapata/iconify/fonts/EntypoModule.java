// Stand-in for Iconify's EntypoModule (android-iconify-entypo, not served here): registers a font so
// Iconify.with(...) works; the font file is a copy of a DejaVu font this machine has (stubs/assets),
// and no icons are declared because nothing in the app uses them.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class EntypoModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-entypo.ttf";
    }

    @Override
    public Icon[] characters() {
        // Empty, unlike Iconify's module, which lists its icons.
        return new Icon[0];
    }
}
