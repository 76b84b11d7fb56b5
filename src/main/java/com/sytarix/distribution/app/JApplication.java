/*
 * Application subclass that on startup registers itself with its base class, sets the name and
 * debug mode, then configures logging, the shared HTTP client and the GalleryFinal picker, in that
 * order. Static get() returns the registered instance, and getLiteOrm opens the local database
 * through it on first use. The login flag and the token live in shared preferences under "login"
 * and "token", and isLogin uses the flag to send users to the login screen.
 */
package com.sytarix.distribution.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.sytarix.distribution.R;
import com.sytarix.distribution.utils.common.GlideImageLoader;
import com.sytarix.distribution.utils.constants.fragmentdic.ViewMyDic;
import com.sytarix.distribution.view.activity.MyViewActivity;
import com.alnora.application.LiApplication;
import com.alnora.network.LiOkHttpClient;
import com.alnora.util.LiSharePreference;
import com.litesuits.orm.LiteOrm;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class JApplication extends LiApplication {
	private volatile static JApplication jApplication;
	public volatile static LiteOrm liteOrm;

	@Override
	public void onCreate()
	{
		super.onCreate();
		setAppLiApplication(this);
		setAppName(getResources().getString(R.string.app_name));
		setIconify(true);
		setDebug(true);
		setTimber();
		// initLogger checks getDebug through get(), so it has to follow setAppLiApplication and
		// setDebug above.
		initLogger();
		// NetService copies this shared OkHttp client into a static field when its class first
		// loads, so the default setup is done here, before any request code runs.
		LiOkHttpClient.getLiOkHttpClient().setOkHttpClientDefault();
		initGalleryFinal();
	}


	//双重检查
	public static JApplication get()
	{
		if (jApplication == null)
		{
			synchronized (JApplication.class)
			{
				if (jApplication == null)
				{
					jApplication = (JApplication) getAppLiApplication();
				}
			}
		}
		return jApplication;
	}

	public static LiteOrm getLiteOrm()
	{
		if (liteOrm == null)
		{
			// Locks on LiteOrm.class rather than JApplication.class, and the volatile field makes
			// the second null check see a fully built instance.
			synchronized (LiteOrm.class)
			{
				if (liteOrm == null)
				{
					liteOrm = LiteOrm.newSingleInstance(get(), "liteOrm.db");
				}
			}
		}
		return liteOrm;
	}

	public void initLogger()
	{
		if (get().getDebug())
		{
			// Logger 1.15 writes to the Android log by default; its AndroidLogAdapter is not public.
			Logger.init().methodCount(2)
					.hideThreadInfo().logLevel(LogLevel.FULL)
					.methodOffset(2);
		}
	}

	public void initGalleryFinal(){
		//配置功能
		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setEnableEdit(true)
				.setEnableCrop(true)
				.setCropWidth(300)
				.setCropHeight(300)
				.setCropSquare(true)
				.setForceCrop(true)
				.build();
		//配置imageloader
		GlideImageLoader imageloader = new GlideImageLoader();
		//配置主题
		ThemeConfig theme = new ThemeConfig.Builder()
				.setTitleBarBgColor(Color.rgb(0xFF, 0x18, 0x49))
				.build();
		CoreConfig coreConfig = new CoreConfig.Builder(get(), imageloader, theme)
				.setFunctionConfig(functionConfig)
				.build();
		GalleryFinal.init(coreConfig);

	}

	public void setIsLogin(boolean isLogin){
		LiSharePreference.getLiSharePreference(get()).setBoolean("login",isLogin);
	}

	public boolean getIsLogin(){
		return LiSharePreference.getLiSharePreference(get()).getBoolean("login",false);
	}
	public void setToken(String token){
		LiSharePreference.getLiSharePreference(get()).setString("token",token);
	}

	public String getToken(){
		return LiSharePreference.getLiSharePreference(get()).getString("token",null);
	}

	public boolean isLogin(Context context){
		// With no saved login this opens MyViewActivity on its login fragment and returns false,
		// so the caller can stop the guarded action.
		if (!getIsLogin()){
			Intent intentMyView = new Intent(context, MyViewActivity.class);
			intentMyView.putExtra(MyViewActivity.class.getName(), ViewMyDic.LOGIN_FRAGMENT);
			context.startActivity(intentMyView);
			return false;
		}
		return true;
	}

	public void exitApps(){
		setIsDestroyAppActivities(true);
		exitApp(true);
	}


}
