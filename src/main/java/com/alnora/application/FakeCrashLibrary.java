package com.alnora.application;

import android.util.Log;

/**
 * Stand-in for a crash-reporting service: the release tree of LiApplication hands it what it
 * logs, and it keeps that in the system log.
 */
public final class FakeCrashLibrary
{
    private static final String TAG = "FakeCrashLibrary";

    private FakeCrashLibrary()
    {
    }

    /**
     * priority is an android.util.Log level such as Log.WARN.
     */
    public static void log(int priority, String tag, String message)
    {
        // A null tag is logged under TAG instead.
        Log.println(priority, tag == null ? TAG : tag, message);
    }

    public static void logError(Throwable t)
    {
        Log.e(TAG, "error", t);
    }

    public static void logWarning(Throwable t)
    {
        Log.w(TAG, "warning", t);
    }
}
