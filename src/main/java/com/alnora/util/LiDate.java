/*
 * Formats the current moment with a SimpleDateFormat pattern the caller supplies, using a new
 * formatter on each call.
 */
package com.alnora.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiDate
{
    /**
     * 按给定格式获取当前时间，如 yyyyMMddHHmmss
     */
    public static String getCustomTime(String pattern)
    {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
