/*
 * Robolectric tests that drive AppActivity through its first-launch privacy dialog and its update
 * check. openGame builds and resumes a fresh activity; privacyDialogAfterThreeSeconds then steps
 * the paused main looper to the moment the dialog must appear. engineOf reads the engine instance
 * off the screen, so two reads can be compared by identity. Tests share state across launches
 * through the SettingSp singleton and the static AppActivity.mSplashDialog.
 */
package org.minovan.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnezo.common.util.SettingSp;
import com.ymsdk.dialog.YmDialogAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/** The privacy dialog and quitting, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndUpdateTest {

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due on the
     * way, so idle(0) runs only tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AppActivity openGame() throws InterruptedException {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // lets the preload timer of this screen run out, so it reaches no later one
        Thread.sleep(1200);
        return game;
    }

    /**
     * Pins the timing to exactly 3000 ms: at 2999 ms the newest dialog must still be the splash
     * dialog, and one more millisecond (2999 + 1 = 3000) must bring up the privacy dialog.
     */
    private static Dialog privacyDialogAfterThreeSeconds() {
        idle(2999);
        assertSame(AppActivity.mSplashDialog, ShadowDialog.getLatestDialog());
        idle(1);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The GameEngine stub tags its view with itself, so the tag of the content view's first child
     * is the engine now on screen; assertNotSame on two reads shows a new engine took its place.
     */
    private static Object engineOf(Activity game) {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    @Test
    public void privacyDialogAgreedIsStoredAndNotShownAgain() throws Exception {
        openGame();
        Dialog dialog = privacyDialogAfterThreeSeconds();
        assertTrue(dialog instanceof YmDialogAlert && dialog.isShowing());
        // Back and outside touches must not dismiss it, so the user has to choose a button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("用户隐私协议", ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        // Clicking button1 (agree) must close the dialog and store privacy_policy_agree as true.
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SettingSp.getInstance().getBooleanValue("privacy_policy_agree", false));

        // On a second launch the stored agreement must skip the dialog, so after the full 3000 ms
        // the splash dialog is still the newest one.
        openGame();
        idle(3000);
        assertSame(AppActivity.mSplashDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDialogDeclinedQuitsTheApp() throws Exception {
        AppActivity game = openGame();
        // button2 (decline) must finish the activity, end its own process (ShadowProcess only
        // records the kill) and leave the agreement unset.
        privacyDialogAfterThreeSeconds().findViewById(android.R.id.button2).performClick();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SettingSp.getInstance().getBooleanValue("privacy_policy_agree", false));
    }

    @Test
    public void updateCheckOnlineStartsTheEngine() throws Exception {
        AppActivity game = openGame();
        Object first = engineOf(game);
        // With the default connected network, the test expects the check to build a new engine
        // without closing the screen.
        game.checkApkUpdate(game);
        assertNotSame(first, engineOf(game));
        assertFalse(game.isFinishing());
    }

    @Test
    public void updateCheckOfflineAsksForNetworkSettingsAndChecksAgainOnReturn() throws Exception {
        AppActivity game = openGame();
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default connected network is kept so that it can be restored later.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the device counts as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Object first = engineOf(game);
        game.checkApkUpdate(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // The positive button must open the wireless settings for a result; idle(0) first runs any
        // work the click posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        // Coming back online and returning from settings, even cancelled, must run the check again
        // and replace the engine.
        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(game).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotSame(first, engineOf(game));

        // When offline again, the negative button must finish the activity.
        shadowOf(network).setActiveNetworkInfo(null);
        game.checkApkUpdate(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }
}
