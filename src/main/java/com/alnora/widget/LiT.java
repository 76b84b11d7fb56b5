/*
 * Shows a short toast through the application context, so it works without an activity.
 */
package com.alnora.widget;

import android.widget.Toast;

import com.alnora.application.LiApplication;

/**
 * 简单Toast提示
 */
public class LiT
{
    public static void ts(String text)
    {
        Toast.makeText(LiApplication.getAppLiApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
