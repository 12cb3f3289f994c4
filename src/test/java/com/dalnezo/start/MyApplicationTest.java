/*
 * Checks that the application initialises the statistics, union and ad SDKs with the ids from the
 * manifest. A second test stores settings, runs onCreate again and checks that the stored values
 * replace the manifest ones.
 */
package com.dalnezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnezo.common.util.SettingSp;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application starts the SDKs with the manifest's ids, unless settings override them. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesSdksWithManifestIds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // getInstance returns the running application object itself.
        assertTrue(MyApplication.getInstance() == app);
        assertTrue(UMConfigure.getInitStatus());
        // These values come from the manifest's meta-data; no settings are stored in this test.
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.sAppkey);
        assertEquals("100000000", VivoUnionSDK.appId);
        assertEquals(false, VivoUnionSDK.debugMode);
        assertEquals("YOUR_VIVO_MEDIA_ID", VivoAdManager.getInstance().mediaId);
        assertEquals("YOUR_SPLASH_POS_ID", VivoAdManager.getInstance().hotSplashPosId);
        // Hot-splash orientation 1 is portrait.
        assertEquals(1, VivoAdManager.getInstance().hotSplashOrientation);
    }

    @Test
    public void storedSettingsWinOverManifestAndTurnHotSplashOff() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are in place before onCreate reads them.
        app.getSharedPreferences(SettingSp.NAME, Context.MODE_PRIVATE).edit()
            .putString("vivo_app_id", "42").putString("vivo_media_id", "stored-media").putInt("hot_splash", 0).commit();
        // Calling onCreate again re-runs the SDK setup against the stored settings.
        app.onCreate();
        assertEquals("42", VivoUnionSDK.appId);
        assertEquals("stored-media", VivoAdManager.getInstance().mediaId);
        // A stored hot_splash of 0 leaves no hot-splash position id.
        assertNull(VivoAdManager.getInstance().hotSplashPosId);
    }
}
