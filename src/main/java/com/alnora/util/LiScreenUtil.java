package com.alnora.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取手机屏幕信息
 */
public class LiScreenUtil
{

    /**
     * 获取手机分辨率
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getScreenSize(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);

        return metrics;
    }

    /**
     * 获取当前手机的像素密度(1个像素: density)
     * 公式：density = dpi / 160，或者density = ldpi 0.75、mdpi 1、hdpi 1.5、xhdpi 2
     *
     * @param context
     * @return
     */
    public static float getScreenDensity(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics.density;
    }

    /**
     * 获取当前屏幕的字体密度：（1个像素：scaledDensity）
     *
     * @param context
     * @return
     */
    public static float getScreenScaledDensity(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // The display's scaledDensity leaves out the user's font scale, so it is applied here.
        return metrics.density * context.getResources().getConfiguration().fontScale;
    }

    /**
     * dp转换成px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dp2px(Context context, float dpValue)
    {
        final float scale = getScreenDensity(context);

        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 1.5 gives 15.5, which becomes 15. This is only correct for non-negative values.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转换成dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dp(Context context, float pxValue)
    {
        final float scale = getScreenDensity(context);
        // This is the inverse of dp2px. For example, 15 px at 1.5 gives 10.5, which becomes 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转换成px
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue)
    {
        final float scale = getScreenScaledDensity(context);
        // scaledDensity includes the user's font scale. For example, 14 sp at 3.0 gives 42.5,
        // which becomes 42.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * px转换成sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2sp(Context context, float pxValue)
    {
        final float scale = getScreenScaledDensity(context);
        // This is the inverse of sp2px with the same rounding, and it follows the user's font
        // scale.
        return (int) (pxValue / scale + 0.5f);
    }
}
