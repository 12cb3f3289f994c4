/*
 * Runs the same splash flow as BaseSplashActivity, except the ad parameters use orientation value
 * 2 instead of 1.
 */
package com.dalnezo.framework.ads.activity.splash;

import android.app.Activity;

public class LandSplashActivity extends BaseSplashActivity {
	@Override
	protected void fetchSplashAd(Activity activity) {
		super.fetchSplashAd(activity);
		builder.setSplashOrientation(2);
	}
}
