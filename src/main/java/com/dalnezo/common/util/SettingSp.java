package com.dalnezo.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnezo.start.MyApplication;

/**
 * The app's stored settings (SharedPreferences "setting"). Each call reads the preferences of the
 * current application, so values stored by one start are seen by the next.
 */
public class SettingSp {

	public static final String NAME = "setting";
	private static final SettingSp INSTANCE = new SettingSp();

	public static SettingSp getInstance() {
		return INSTANCE;
	}

	private SharedPreferences sp() {
		return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String getStringValue(String key, String defValue) {
		return sp().getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp().getInt(key, defValue);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return sp().getBoolean(key, defValue);
	}

	public void setBooleanValue(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}
}
