/*
 * Static helpers that report device identifiers, model and Android release, network availability,
 * and whether a GPS provider exists and is enabled. The telephony, connectivity and location
 * managers are looked up once, when the class is loaded, from the context that
 * LiApplication.getAppLiApplication().getContext() returns at that moment, and that context stays
 * in use for the life of the class. Each method then queries its manager or Build directly.
 */
package com.alnora.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alnora.application.LiApplication;

import java.util.List;

public class LiPhoneInfo
{
    /**
     * Initializers run in textual order when the class loads, each looking up its service from the
     * same application context.
     */
    private static TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    private static ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    private static LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

    /**
     * 获取手机的IMEI号
     * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
     *
     * @return
     */
    public static String getIMEI()
    {
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取手机的IMSI号
     *
     * @return
     */
    public static String getIMSI()
    {
        return telephonyManager.getSubscriberId();
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getPhoneModel()
    {
        return Build.MODEL;
    }

    /**
     * 获取手机Android版本
     *
     * @return
     */
    public static String getVersionRelease()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * 检测网络是否可用
     * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     *
     * @return
     */
    public static boolean isNetWork()
    {
        // False when the connectivity manager is null or there is no active network; otherwise the
        // active network's isAvailable result.
        boolean netWork = false;

        if (connectivityManager != null)
        {
            // connectivityManager.getActiveNetworkInfo()    返回正在活动的网络连接的详细信息。
            if (connectivityManager.getActiveNetworkInfo() != null)
                netWork = connectivityManager.getActiveNetworkInfo().isAvailable();
        }


        return netWork;
    }

    /**
     * 是否有GPS传感器
     * <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION">
     * <uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION">
     *
     * @return
     */
    public static boolean hasGPSDevice()
    {
        boolean hasGPSDevice = false;
        // True when GPS_PROVIDER appears among all providers, enabled or not; isGPSEnabled checks
        // whether it is on.
        List<String> list = locationManager.getAllProviders();
        if (list != null)
        {
            if (list.contains(LocationManager.GPS_PROVIDER))
                hasGPSDevice = true;
        }

        return hasGPSDevice;
    }

    /**
     * GPS是否可用
     *
     * @return
     */
    public static boolean isGPSEnabled()
    {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Used only by the static field initializers above.
     */
    private static Context getContext()
    {
        return LiApplication.getAppLiApplication().getContext();
    }

}
