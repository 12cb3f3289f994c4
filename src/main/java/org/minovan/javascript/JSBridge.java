package org.minovan.javascript;

import android.app.Activity;

/**
 * Java side of the game's calls (the game reaches these public static methods by reflection).
 */
public class JSBridge {
    public static Activity mMainActivity = null;

    /** The game has loaded: close the splash dialog. */
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.mSplashDialog.dismissSplash();
            }
        });
    }
}
