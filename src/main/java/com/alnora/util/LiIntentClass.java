/*
 * Starts an Activity of the given class from the given Context with a plain explicit Intent
 * carrying no extras or flags.
 */
package com.alnora.util;

import android.content.Context;
import android.content.Intent;

public class LiIntentClass
{
    /**
     * 简单跳转Activity
     *
     * @param context
     * @param clazz
     */
    public static void setIntent(Context context, Class<?> clazz)
    {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }
}
