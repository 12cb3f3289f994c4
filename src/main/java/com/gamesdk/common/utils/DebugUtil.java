/*
 * Writes error logs through android.util.Log only in debug builds; in release builds e does
 * nothing.
 */
package com.gamesdk.common.utils;

import android.util.Log;

import com.dalnezo.start.BuildConfig;

public class DebugUtil {

	/** Logs only in debug builds. */
	public static final boolean IS_DEBUG = BuildConfig.DEBUG;

	public static void e(String tag, String msg) {
		if (IS_DEBUG) {
			// String.valueOf logs a null message as the text "null".
			Log.e(tag, String.valueOf(msg));
		}
	}
}
