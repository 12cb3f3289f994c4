package com.dalnezo.framework.ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import layaair.game.browser.ConchJNI;

/**
 * Base of the game screen: the reward flags, toasts from any thread, the reward handed to the
 * game, and quitting.
 */
public abstract class AbstractActivity extends Activity {

	/** Set when a rewarded video has played to the end; sendReward hands the reward on once. */
	public static boolean isSendReward = false;
	/** Set each time an interstitial is closed. */
	public static boolean isReward = false;
	private static Activity sActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivity = this;
	}

	public static void showToast(final String msg) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sActivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 给游戏发放奖励
	 */
	protected void sendReward() {
		if (isSendReward) {
			isSendReward = false;
			ConchJNI.RunJS("window.sendReward && window.sendReward()");
		}
	}

	/**
	 * 退出游戏
	 */
	protected void quit() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
