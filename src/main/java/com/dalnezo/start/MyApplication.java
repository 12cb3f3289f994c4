/*
 * Starts the analytics, payment and ad SDKs when the process starts and keeps a static reference
 * to the application. attachBaseContext installs MultiDex before onCreate runs. onCreate then
 * stores the instance and initialises each SDK in turn. The payment and ad IDs come from SettingSp
 * when present and otherwise from the manifest meta-data read by getApplicationMetaData. Last, it
 * sets a platform flag by reflection so the hidden-API warning counts as already shown.
 */
package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.dalnezo.common.util.SettingSp;
import com.dalnezo.framework.ads.config.Constants;
import com.dalnezo.framework.ads.config.Constants.ConfigureKey;
import com.dalnezo.framework.ads.config.Constants.DefaultConfigValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {

	private static final String TAG = "MyApplication";
	private static MyApplication mApp;

	public static MyApplication getInstance() {
		return mApp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This must be set before the init calls below, because they pass mApp as the context.
		mApp = this;

		initUmengSDK();
		initVivoPaySDK();
		initVivoAdSdk();
		closeAndroidPDialog();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This runs before onCreate, so classes in secondary dex files can be loaded by the time
		// the SDKs start.
		MultiDex.install(this);
	}

	private void initUmengSDK() {
		UMConfigure.init(mApp, UMConfigure.DEVICE_TYPE_PHONE, null);		//仅仅初始化确保可以使用相关功能
		UMConfigure.setLogEnabled(DebugUtil.IS_DEBUG);          // 设置组件化的Log开关,参数: boolean 默认为false，如需查看LOG设置为true
		UMConfigure.setEncryptEnabled(true);                    // 设置加密接口数据,参数: boolean 默认为false，如需加密设置为true
		// 设置场景类型
		MobclickAgent.setScenarioType(mApp, MobclickAgent.EScenarioType.E_UM_GAME);
	}

	private void initVivoPaySDK() {
		//获取vivoUnoinId
		String appId = getApplicationMetaData("INT", ConfigureKey.APP_ID);
		DebugUtil.e(TAG, "int appId="+appId);
		// A value stored in SettingSp under the same key takes precedence over the manifest value.
		VivoUnionSDK.initSdk(mApp, SettingSp.getInstance().getStringValue(ConfigureKey.APP_ID, appId), false); //测试模式：true，正式模式：false
	}

	private void initVivoAdSdk() {
		String mediaId = getApplicationMetaData("STR", ConfigureKey.MEDIA_ID);
		DebugUtil.e(TAG, "int mediaId="+mediaId);
		//SDK初始化
		VivoAdManager.getInstance().init(mApp, SettingSp.getInstance().getStringValue(ConfigureKey.MEDIA_ID, mediaId));
		// Example: with nothing stored, the default 1 is used, so hot splash is enabled for the
		// splash position ID.
		int hotSplash = SettingSp.getInstance().getInt(ConfigureKey.HOT_SPLASH, DefaultConfigValue.HOT_SPLASH);
		if (hotSplash > 0) {
			VivoAdManager.getInstance().enableHotSplash(this, Constants.AdsParam.SPLASH_POS_ID, hotSplash);//开屏调用，非开屏不调用
		}
		VOpenLog.setEnableLog(DebugUtil.IS_DEBUG);
	}

	/**
	 * 关闭Android P上的隐藏API警告弹窗
	 */
	private void closeAndroidPDialog() {
		// Each reflection step has its own try block, so a failure in the first does not skip the
		// flag update in the second.
		try {
			Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			DebugUtil.e(TAG, e.getMessage());
		}
		try {
			Class<?> cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			// Marks the warning as already shown on the ActivityThread instance returned by
			// currentActivityThread.
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			DebugUtil.e(TAG, e.getMessage());
		}
	}

	/**
	 * 读取应用的meta-data
	 */
	private String getApplicationMetaData(String type, String name) {
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			DebugUtil.e(TAG, e.getMessage());
		}
		String metaValue = "";
		if (applicationInfo != null) {
			// Any type other than "INT" is read as a string; a missing string entry yields null.
			if (type.equals("INT")) {
				metaValue = String.valueOf(applicationInfo.metaData.getInt(name));
			} else {
				metaValue = applicationInfo.metaData.getString(name);
			}
			DebugUtil.e(TAG, "ApplicationMetaData：name=" + name + ", value=" + metaValue);
		} else {
			DebugUtil.e(TAG, "getApplicationMetaData ApplicationInfo is null");
		}
		// If the package info lookup fails, the initial value is returned unchanged.
		return metaValue;
	}
}
