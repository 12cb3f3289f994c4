package com.dalnezo.framework.ads.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the splash screens: doInit after onCreate, a toast for tips, this activity's meta-data,
 * and Umeng page statistics while needStatistics allows them.
 */
public abstract class BaseActivity extends Activity {

	private static final String TAG = "BaseActivity";
	private boolean mFirstStart = true;
	private boolean mStatistics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doInit();
	}

	protected abstract void doInit();

	@Override
	protected void onStart() {
		// Asked before a subclass counts this start.
		mStatistics = needStatistics(mFirstStart);
		mFirstStart = false;
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mStatistics) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mStatistics) {
			MobclickAgent.onPause(this);
		}
	}

	/**
	 * Whether this start is counted by the statistics.
	 */
	public boolean needStatistics(boolean isFirstStart) {
		return true;
	}

	protected void showTip(String tip) {
		Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
	}

	/**
	 * 读取本Activity的meta-data
	 */
	protected String getActivityMetaData(String name) {
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			DebugUtil.e(TAG, e.getMessage());
			return null;
		}
	}
}
