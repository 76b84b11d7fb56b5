/*
 * Application subclass that keeps app-wide state: a static instance, a list of registered
 * activities, the app name, a service URL, a debug flag, and setup helpers for Iconify icon fonts
 * and Timber logging. Activities join the list through addActivity and leave through delActivity;
 * exitApp stores the finish-all flag, and destroyActivities then finishes and clears the list only
 * when that flag is true. setTimber reads the debug flag when called, so setDebug should come
 * first.
 */
package com.alnora.application;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.EntypoModule;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.joanzapata.iconify.fonts.MeteoconsModule;
import com.joanzapata.iconify.fonts.SimpleLineIconsModule;
import com.joanzapata.iconify.fonts.TypiconsModule;
import com.joanzapata.iconify.fonts.WeathericonsModule;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Describe:全局的一些相应信息
 */
public class LiApplication extends Application
{

    /**
     * Created on the first addActivity and null until then; as a List it keeps duplicates, and
     * remove drops only the first matching entry.
     */
    private List<FragmentActivity> appFragmentActivityList; // Activity列表
    /**
     * Read by destroyActivities; while false, that method leaves every activity and the list
     * untouched.
     */
    private boolean isDestroyAppActivities = false;
    private boolean isDebug = false;
    private String appName;
    private String appServiceUrl;

    /**
     * Volatile so the unlocked read in getAppLiApplication sees an instance published by another
     * thread.
     */
    private static volatile LiApplication appLiApplication;
    private Context appContext;

    public void setContext(Context context)
    {
        appContext = context;
    }

    /**
     * With no context set, the application itself is stored and returned.
     */
    public Context getContext()
    {
        if (appContext == null)
            appContext = this;

        return appContext;
    }

    public static void setAppLiApplication(LiApplication appLiApplication)
    {
        LiApplication.appLiApplication = appLiApplication;
    }

    /**
     * Returns the stored instance; when none is set, one is created and stored under the class
     * lock, rechecked inside so two threads cannot each store their own.
     */
    public static LiApplication getAppLiApplication()
    {
        LiApplication liApplication = appLiApplication;
        if (appLiApplication == null)
        {
            synchronized (LiApplication.class)
            {
                liApplication = appLiApplication;
                if (liApplication == null)
                {
                    liApplication = new LiApplication();
                    setAppLiApplication(liApplication);
                }
            }
        }

        return liApplication;
    }

    public void addActivity(FragmentActivity fragmentActivity)
    {
        if (appFragmentActivityList == null)
            appFragmentActivityList = new LinkedList<>();

        appFragmentActivityList.add(fragmentActivity);
    }

    public void delActivity(FragmentActivity fragmentActivity)
    {
        if (appFragmentActivityList != null)
            appFragmentActivityList.remove(fragmentActivity);
    }

    public void destroyActivities()
    {
        boolean isDestroy = getIsDestroyAppActivities();
        if (isDestroy && appFragmentActivityList != null)
        {
            for (FragmentActivity fragmentActivity :
                    appFragmentActivityList)
            {
                // Activities already finishing are skipped so finish is not requested twice.
                if (!fragmentActivity.isFinishing())
                    fragmentActivity.finish();
            }
            // Cleared after the loop, so the iteration itself does not modify the list.
            appFragmentActivityList.clear();
        }
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getAppName()
    {
        return this.appName;
    }

    public void setAppServiceUrl(String appServiceUrl)
    {
        this.appServiceUrl = appServiceUrl;
    }

    public String getAppServiceUrl()
    {
        return appServiceUrl;
    }


    /**
     * 设置是否退出程序时是否结束全部活动
     *
     * @param isDestroyAppActivities
     */
    public void setIsDestroyAppActivities(boolean isDestroyAppActivities)
    {
        this.isDestroyAppActivities = isDestroyAppActivities;
    }

    /**
     * 获取设置是否结束全部活动
     */
    public boolean getIsDestroyAppActivities()
    {
        return isDestroyAppActivities;
    }

    /**
     * 是否为Debug模式
     *
     * @param debug TRUE为Debug模式
     */
    public void setDebug(boolean debug)
    {
        this.isDebug = debug;
    }

    /**
     * 获取是否为Debug模式
     */
    public boolean getDebug()
    {
        return isDebug;
    }

    /**
     * 退出程序
     *
     * @param isDestroyAppActivities TRUE为销毁全部活动，FALSE为不销毁
     */
    public void exitApp(boolean isDestroyAppActivities)
    {
        // The flag is stored first because destroyActivities reads it; exitApp(false) finishes
        // nothing.
        setIsDestroyAppActivities(isDestroyAppActivities);
        destroyActivities();
    }

    /**
     * 是否使用Icon图标
     *
     * @param isIconify
     */
    public void setIconify(boolean isIconify)
    {
        // False does nothing; true registers all eight font modules with Iconify in one chain.
        if (isIconify)
            Iconify.with(new FontAwesomeModule())
                    .with(new EntypoModule())
                    .with(new TypiconsModule())
                    .with(new MaterialModule())
                    .with(new MeteoconsModule())
                    .with(new WeathericonsModule())
                    .with(new SimpleLineIconsModule())
                    .with(new IoniconsModule());
    }


    /**
     * 配置Timber 异常监控类
     */
    public void setTimber()
    {
        // Timber.plant adds a tree each time, so calling this twice doubles every log line; the
        // tree type is fixed by the debug flag at call time.
        if (getDebug())
        {
            Timber.plant(new Timber.DebugTree());
        } else
        {
            Timber.plant(new CrashReportingTree());
        }
    }

    /**
     * Release tree: drops VERBOSE and DEBUG, passes every other message to FakeCrashLibrary.log,
     * and forwards a throwable only at ERROR or WARN; for example Timber.w(e, msg) reaches log and
     * logWarning, while Timber.i(e, msg) reaches log alone.
     */
    private static class CrashReportingTree extends Timber.Tree
    {
        @Override
        protected void log(int priority, String tag, String message, Throwable t)
        {
            if (priority == Log.VERBOSE || priority == Log.DEBUG)
            {
                return;
            }

            FakeCrashLibrary.log(priority, tag, message);

            if (t != null)
            {
                if (priority == Log.ERROR)
                {
                    FakeCrashLibrary.logError(t);
                } else if (priority == Log.WARN)
                {
                    FakeCrashLibrary.logWarning(t);
                }
            }
        }
    }
}
