/*
 * Shows a splash ad, then hands control to the next activity. On Android 6.0 and above it first
 * asks for any missing phone-state and storage permissions. Once those are present or granted,
 * fetchSplashAd builds the ad parameters and loadAd starts the ad with mSplashAdListener. The
 * listener and the lifecycle callbacks share canJump, so a dismissal that arrives while the
 * activity is paused is held until it resumes.
 */
package com.dalnezo.framework.ads.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gamesdk.common.utils.DebugUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.dalnezo.common.util.SettingSp;
import com.dalnezo.framework.ads.activity.BaseActivity;
import com.dalnezo.framework.ads.config.Constants;
import com.dalnezo.framework.ads.config.Constants.ConfigureKey;
import com.dalnezo.framework.ads.config.Constants.DefaultConfigValue;

import java.util.ArrayList;
import java.util.List;

import org.minovan.javascript.AppActivity;

public class BaseSplashActivity extends BaseActivity {

	private static final String TAG = "BaseSplashActivity";
	protected VivoSplashAd vivoSplashAd;                                                      //开屏广告
	/**
	 * Subclasses change this after calling super.fetchSplashAd and before loadAd builds it.
	 */
	protected SplashAdParams.Builder builder;
	private String splashPositionId;
	/**
	 * onResume sets this true and onPause clears it; next() uses it to tell whether the activity
	 * is in the foreground when the ad is dismissed.
	 */
	public boolean canJump = false;
	private int mStartedCount = 0;

	@Override
	protected void doInit() {
		splashPositionId = Constants.AdsParam.SPLASH_POS_ID;
		DebugUtil.e(TAG, "开屏广告位，splashPositionId="+splashPositionId);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Android 6.0及以上需要动态申请权限
			checkAndRequestPermission();	//检查并动态权限申请
		} else {
			fetchSplashAd(this);
			loadAd(this, mSplashAdListener);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		mStartedCount++;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		List<String> lackedPermission = new ArrayList<>();
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (lackedPermission.size() == 0) { //权限都已经有了,直接走下一步
			fetchSplashAd(this);
			loadAd(this, mSplashAdListener);
		} else {
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// The result arrives in onRequestPermissionsResult, which checks for this same request
			// code 1024.
			requestPermissions(requestPermissions, 1024);
		}
	}

	//检查权限请求的结果
	private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
		// Any single denial fails the check; an empty results array passes it, so the ad is then
		// loaded.
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			fetchSplashAd(this);
			loadAd(this, mSplashAdListener);
		} else {
			// If the permissions were refused or the request code differs, show the tip and skip
			// the ad entirely.
			showTip("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
			toNextActivity();
		}
	}

	protected void fetchSplashAd(Activity activity) {
		try {
			builder = new SplashAdParams.Builder(splashPositionId);
			// The fetch timeout comes from saved settings, falling back to
			// DefaultConfigValue.SPLASH_AD_TIME (3) when nothing is stored.
			builder.setFetchTimeout(SettingSp.getInstance().getInt(ConfigureKey.SPLASH_AD_TIME, DefaultConfigValue.SPLASH_AD_TIME));
			String appNameString = SettingSp.getInstance().getStringValue(ConfigureKey.APP_TITLE, DefaultConfigValue.APP_TITLE);
			builder.setAppTitle(appNameString);
			String appDescString = SettingSp.getInstance().getStringValue(ConfigureKey.APP_DESC, DefaultConfigValue.APP_DESC);
			builder.setAppDesc(appDescString);
			builder.setSplashOrientation(1);
		} catch (Exception e) {
			DebugUtil.e(TAG, e.getMessage());
			toNextActivity();
		}
	}

	/**
	 * 加载广告
	 */
	protected void loadAd(Activity activity, SplashAdListener listener) {
		// builder.build() is called here, so fetchSplashAd must already have set builder.
		vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());		//创建对象
		vivoSplashAd.loadAd(); 		//开始加载
	}

	private SplashAdListener mSplashAdListener = new SplashAdListener() {
		@Override
		public void onADDismissed() {
			DebugUtil.e(TAG, "开屏广告消失");
			next();
		}

		@Override
		public void onNoAD(AdError error) {
			DebugUtil.e(TAG, "没有广告：" + error.getErrorMsg());
			// Release the ad if it was created, then leave at once without waiting for canJump.
			if (vivoSplashAd!=null) {
				vivoSplashAd.close();
			}
			toNextActivity();
		}

		@Override
		public void onADPresent() {
			DebugUtil.e(TAG, "onADPresent");
		}

		@Override
		public void onADClicked() {
			DebugUtil.e(TAG, "开屏广告被点击");
		}
	};

	/**
	 * 进行下一步处理
	 */
	private void next() {
		// Example: the ad is dismissed while the user is away, after onPause set canJump false, so
		// this only sets canJump true. The next onResume sees true and calls next() again, which
		// now jumps. A dismissal in the foreground finds canJump already true and jumps at once.
		if (canJump) {
			toNextActivity();
		}else{
			canJump = true;
		}
	}

	/**
	 * 跳到目标Activity
	 */
	private void toNextActivity(){
		Intent intent = null;
		String jumpValue = getActivityMetaData("jump");
		Class<?> cls = null;
		// An empty or missing "jump" value, or a class name that cannot be loaded, falls back to
		// AppActivity.
		if (!TextUtils.isEmpty(jumpValue)){
			try {
				cls = Class.forName(jumpValue);
			} catch (ClassNotFoundException e) {
				DebugUtil.e(TAG, e.getMessage());
			}
			if (cls != null) {
				intent = new Intent(this, cls);
			} else {
				intent = new Intent(this, AppActivity.class);
			}
		} else {
			intent = new Intent(this, AppActivity.class);
		}
		if (intent != null) {
			startActivity(intent);
			// Finishing the splash keeps Back on the next screen from returning here.
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A dismissal that arrived while paused left canJump true, so it is acted on now.
		// Otherwise canJump becomes true to mark the activity as in the foreground.
		if (canJump) {
			next();
		}
		canJump = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are consumed so these keys cannot leave the splash before the ad ends.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean needStatistics(boolean isFirstStart) {
		// Example: after the first onStart mStartedCount is 1, so the first-start case returns
		// false and the other case returns true. After a second onStart both return false.
		if (isFirstStart) {
			return mStartedCount < 1;
		} else {
			return mStartedCount < 2;
		}
	}
}
