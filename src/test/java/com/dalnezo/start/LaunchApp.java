/*
 * Starts the app the way a launcher would under Robolectric and walks through one session,
 * printing each step with the "[app]" prefix. The steps run in order: the permission prompt is
 * granted, then the splash ad plays out and the game screen opens. Next come the engine start, the
 * banner preload, the game's hideSplash call and the privacy dialog being agreed to. The session
 * ends with banner, interstitial and rewarded video calls. Main-thread work runs only when idle
 * advances the paused looper, and the preload timer needs real time, so a sleep comes first.
 */
package com.dalnezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.minovan.javascript.AppActivity;
import org.minovan.javascript.JSBridge;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;

/**
 * The start command (README): launches the app as a device would, under Robolectric, and prints
 * what it sees at each step. Not a test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    private static void say(String line) {
        System.out.println("[app] " + line);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives "none" when there is no dialog or it is closed. It gives "showing" for a dialog
     * without a closeButton view, and otherwise the close button's text, which names the ad on
     * screen.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog == null ? null : dialog.findViewById(android.R.id.closeButton);
        return dialog == null || !dialog.isShowing() ? "none" : close == null ? "showing" : ((TextView) close).getText().toString();
    }

    private static Activity start(Intent intent) throws Exception {
        // The activity class is resolved by name from the intent's component, so any started
        // intent can be brought to the front.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        say("in front: " + activity.getClass().getSimpleName());
        return activity;
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application: " + app.getClass().getName());
        // The manifest's launcher intent picks the first screen, here the splash.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        say("permission prompt: " + Arrays.toString(request.requestedPermissions) + " -> grant");
        // Granting in the shadow application as well makes later permission checks pass, and not
        // only this one callback.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Discards the recorded permission prompt, so the next getNextStartedActivity returns the
        // screen opened after the splash.
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle(0);
        say("splash ad: " + dialogText());
        // 3000 ms lets the splash ad run out its time.
        idle(3000);
        say("splash ad after its time: " + dialogText());

        Activity game = start(shadowOf(splash).getNextStartedActivity());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The engine is found through the tag of the first content view.
        GameEngine engine = (GameEngine) content.getChildAt(0).getTag();
        say("engine options: " + engine.options + ", calls: " + engine.calls);
        say("content view: " + ((TextView) content.getChildAt(0)).getText());
        say("splash dialog showing: " + AppActivity.mSplashDialog.isShowing());
        // The preload runs on a timer thread one second after the screen opens, so real time must
        // pass first. idle(0) then runs what that thread posted to the main looper.
        Thread.sleep(1500);
        idle(0);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The banner container is the last child added to the decor view.
        ViewGroup banner = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        say("after 1 s: banner preloaded into the bottom container: " + ((TextView) banner.getChildAt(0)).getText());
        JSBridge.hideSplash();
        idle(0);
        say("game loaded, JSBridge.hideSplash(): splash dialog showing: " + AppActivity.mSplashDialog.isShowing());

        // Without a stored agreement, the privacy dialog appears 3 seconds after the game screen.
        idle(3000);
        Dialog privacy = ShadowDialog.getLatestDialog();
        say("after 3 s the privacy dialog: " + privacy.isShowing());
        say("  " + ((TextView) privacy.findViewById(android.R.id.text1)).getText() + ": "
            + ((TextView) privacy.findViewById(android.R.id.button2)).getText() + " / "
            + ((TextView) privacy.findViewById(android.R.id.button1)).getText() + " -> agree");
        // button1 is the positive button. Agreeing stores privacy_policy_agree in the "setting"
        // preferences.
        privacy.findViewById(android.R.id.button1).performClick();
        idle(0);
        say("privacy dialog showing: " + privacy.isShowing() + ", agreement stored: "
            + app.getSharedPreferences("setting", 0).getBoolean("privacy_policy_agree", false));

        AppActivity.showBannerAd("BOTTOM");
        idle(0);
        say("game calls showBannerAd(\"BOTTOM\"): banner container visible: " + (banner.getVisibility() == View.VISIBLE));
        AppActivity.showInterstitialAd(1);
        // The interstitial shows 500 ms after the call.
        idle(500);
        say("game calls showInterstitialAd(1), 500 ms later: " + dialogText());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(0);
        say("interstitial closed: " + dialogText());
        AppActivity.showRewardVideoAd(1);
        idle(0);
        say("game calls showRewardVideoAd(1): " + dialogText());
        // 3000 ms lets the video play to the end. Closing it afterwards runs the reward script,
        // which shows up in ConchJNI.scripts.
        idle(3000);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(0);
        say("video played to the end and closed: " + dialogText() + ", scripts run in the game: " + ConchJNI.scripts);
    }
}
