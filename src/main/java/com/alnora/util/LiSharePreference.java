/*
 * Wraps one private SharedPreferences file. Each getLiSharePreference call builds a new wrapper on
 * the same file, setters write with apply, and getters return the caller's default when the key is
 * absent.
 */
package com.alnora.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 轻量存储：对SharedPreferences的简单封装
 */
public class LiSharePreference
{
    private static final String NAME = "li_share_preference";

    private SharedPreferences sharedPreferences;

    private LiSharePreference(Context context)
    {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static LiSharePreference getLiSharePreference(Context context)
    {
        return new LiSharePreference(context);
    }

    public void setBoolean(String key, boolean value)
    {
        // apply updates memory at once and writes to disk later, so a get straight after a set
        // already sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void setString(String key, String value)
    {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue)
    {
        return sharedPreferences.getString(key, defValue);
    }

    public void setInt(String key, int value)
    {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 未存储时返回0
     */
    public int getInt(String key)
    {
        return sharedPreferences.getInt(key, 0);
    }
}
