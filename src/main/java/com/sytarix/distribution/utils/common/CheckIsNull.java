/*
 * Static checks that treat a string, or an EditText's current text, as blank.
 */
package com.sytarix.distribution.utils.common;

import android.widget.EditText;

/**
 * 判断字符串，输入框是否为空
 */
public class CheckIsNull {

    private CheckIsNull() {
    }

    /**
     * 判断输入框是否为空
     */
    public static boolean editTextIsNull(EditText et) {
        return strIsNull(et.getText().toString());
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean strIsNull(String str) {
        // True for null, "", "null" in any letter case, or whitespace only; e.g. "NULL" and "  "
        // count as blank, while " a " does not.
        return str == null
                || str.equals("")
                || str.equalsIgnoreCase("null")
                || str.trim().equals("");
    }

}
