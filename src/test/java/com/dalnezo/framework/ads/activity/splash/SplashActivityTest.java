/*
 * Tests the splash screens under Robolectric. Each test builds a splash activity through the full
 * lifecycle, answers its permission request with grant and advances the paused main looper with
 * idle to run delayed work. It then checks which activity was started next with assertOpened.
 * Stored settings are written straight into the "setting" preferences before the activity starts,
 * so the splash reads them when it builds the ad.
 */
package com.dalnezo.framework.ads.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalnezo.common.util.SettingSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.minovan.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash screens ask for permissions, show the splash ad, then open the next activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Passed back in this order to onRequestPermissionsResult; grant supplies one result per
     * entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends BaseSplashActivity> T start(Class<T> cls) {
        // setup drives the activity through create, start and resume before the test sees it.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private void grant(BaseSplashActivity activity, int result) {
        // Robolectric records the permission prompt as a started activity; consuming that intent
        // here means a later getNextStartedActivity returns the screen opened after the splash.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The request code is 1024, and all three permissions get the same result.
        activity.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{result, result, result});
        // idle(0) runs tasks already due without moving the clock forward.
        idle(0);
    }

    private void idle(int seconds) {
        // Moves the main looper's clock forward by the given seconds, running every delayed task
        // that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertOpened(BaseSplashActivity activity, Class<?> next) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // The splash finishes itself once it hands over to the next screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedShowsStoredSplashAdThenOpensGame() {
        // commit writes synchronously, so the values are stored before the activity reads them.
        app.getSharedPreferences(SettingSp.NAME, Context.MODE_PRIVATE).edit()
            .putInt("splash_ad_time", 5).putString("app_title", "Title").putString("app_desc", "Desc").commit();
        BaseSplashActivity splash = start(BaseSplashActivity.class);
        grant(splash, PackageManager.PERMISSION_GRANTED);
        // The stored splash_ad_time of 5 becomes the ad's fetch timeout. Title and description
        // come from the stored app_title and app_desc, and orientation 1 is the portrait base
        // screen.
        assertEquals(5, splash.vivoSplashAd.params.fetchTimeout);
        assertEquals("Title", splash.vivoSplashAd.params.appTitle);
        assertEquals("Desc", splash.vivoSplashAd.params.appDesc);
        assertEquals(1, splash.vivoSplashAd.params.orientation);
        // Traces the stored 5 seconds: after 4 seconds nothing has opened, and after the fifth the
        // game screen opens.
        idle(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void heldPermissionsLoadTheAdAtOnce() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        BaseSplashActivity splash = start(BaseSplashActivity.class);
        // No prompt is made when the permissions are already held; the ad starts loading at
        // creation.
        assertTrue(shadowOf(splash).getLastRequestedPermission() == null);
        // With no stored splash_ad_time, the splash moves on within 3 seconds.
        idle(3);
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void landscapeSplashAsksForOrientationTwo() {
        LandSplashActivity splash = start(LandSplashActivity.class);
        grant(splash, PackageManager.PERMISSION_GRANTED);
        // The landscape subclass asks for orientation 2 rather than 1.
        assertEquals(2, splash.vivoSplashAd.params.orientation);
        idle(3);
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void deniedShowsTipAndOpensGame() {
        BaseSplashActivity splash = start(BaseSplashActivity.class);
        grant(splash, PackageManager.PERMISSION_DENIED);
        // After a denial the splash shows the missing-permission tip and opens the game within
        // grant's idle(0), with no further clock advance.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void offlineGivesNoAdAndOpensGame() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline for Utils.isNetworkConnected, so no ad is shown
        // and the game opens right after the permission result.
        shadowOf(cm).setActiveNetworkInfo(null);
        BaseSplashActivity splash = start(BaseSplashActivity.class);
        grant(splash, PackageManager.PERMISSION_GRANTED);
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void dismissalWhilePausedWaitsForResume() {
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class).setup();
        BaseSplashActivity splash = controller.get();
        grant(splash, PackageManager.PERMISSION_GRANTED);
        controller.pause();
        idle(3);
        // While paused, the end of the ad does not start the next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        // The deferred switch happens during resume, without any idling.
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void jumpNamingNoClassOpensGame() throws Exception {
        PackageManager pm = app.getPackageManager();
        ActivityInfo info = pm.getActivityInfo(new ComponentName(app, BaseSplashActivity.class), PackageManager.GET_META_DATA);
        // The activity's meta-data is changed and re-registered before the splash starts. With a
        // "jump" entry that names no existing class, the splash falls back to the game screen.
        info.metaData.putString("jump", "no.such.Activity");
        shadowOf(pm).addOrUpdateActivity(info);
        BaseSplashActivity splash = start(BaseSplashActivity.class);
        grant(splash, PackageManager.PERMISSION_DENIED);
        assertOpened(splash, AppActivity.class);
    }

    @Test
    public void backIsSwallowedAndStatisticsCountFirstStartAndFirstReturnOnly() {
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class).setup();
        BaseSplashActivity splash = controller.get();
        // A back press returns true, so it is consumed and does not leave the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.needStatistics(true));
        assertTrue(splash.needStatistics(false));
        controller.pause().stop().restart().start().resume();
        // After a full stop and restart cycle, the same query with false now answers false.
        assertFalse(splash.needStatistics(false));
    }
}
