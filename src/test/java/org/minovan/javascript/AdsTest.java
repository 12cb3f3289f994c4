/*
 * Tests the ads that the game triggers through AppActivity's static methods, each on a freshly
 * started game screen. Timing is driven two ways: real sleeps let the one-second preload timer
 * thread fire, and idle advances the main looper's clock for delayed shows and banner returns. Ads
 * are found as dialogs whose closeButton text names them. Closing one is a click on that button.
 * Network state is switched through the shadow ConnectivityManager to make loads fail or succeed.
 */
package org.minovan.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnezo.common.util.SettingSp;
import com.dalnezo.framework.ads.activity.AbstractActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import layaair.game.browser.ConchJNI;

/** The ads that the game calls through AppActivity's public static methods. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity game;
    private ConnectivityManager network;
    private NetworkInfo online;

    @Before
    public void launchGame() {
        // ConchJNI.scripts is static and shared by all tests, so it is cleared before each one so
        // counts start at zero.
        ConchJNI.scripts.clear();
        // Stores the privacy agreement before the screen starts, as the agree button does.
        SettingSp.getInstance().setBooleanValue("privacy_policy_agree", true);
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The starting network is kept so tests that go offline can restore it.
        online = network.getActiveNetworkInfo();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The preloads start on a timer thread one second after the game screen opened. */
    private void preloaded() throws InterruptedException {
        // Real time must pass for the timer thread. idle(0) then runs the work it posted to the
        // main thread.
        Thread.sleep(1500);
        idle(0);
    }

    private String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(android.R.id.closeButton);
        // Gives "none" unless the latest dialog is showing and has a close button.
        return dialog.isShowing() && close != null ? ((TextView) close).getText().toString() : "none";
    }

    private void closeAd() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(0);
    }

    private ViewGroup lastDecorChild() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The bottom banner container is the decor view's last child; the top container is the one
        // before it.
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void bannerShowsHidesAndReturnsAfterItsClose() throws Exception {
        preloaded();
        ViewGroup bottom = lastDecorChild();
        AppActivity.showBannerAd("BOTTOM");
        idle(0);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        AppActivity.closeBannerAd();
        idle(0);
        // Closing hides the container with INVISIBLE, not GONE, and keeps it in place.
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        AppActivity.showBannerAd("BOTTOM");
        View first = bottom.getChildAt(0);
        // Clicking the shown ad's view closes that ad.
        first.performClick();
        idle(0);
        assertEquals(1, bottom.getChildCount());
        assertNotSame(first, bottom.getChildAt(0));
        // The closed ad is replaced by a new view in the container, and the container stays
        // hidden.
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        idle(119000);
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        idle(1000);
        // Traces the return delay: at 119 s the banner is still hidden, and at 120 s it shows
        // again.
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void bannerMovesToTheTopContainerAndBack() throws Exception {
        preloaded();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        ViewGroup bottom = lastDecorChild();
        ViewGroup top = (ViewGroup) decor.getChildAt(decor.getChildCount() - 2);
        View ad = bottom.getChildAt(0);
        assertNotSame(bottom, top);
        AppActivity.showBannerAd2Top();
        // The same ad view is moved between containers, not copied, so the other container is left
        // empty.
        assertSame(top, ad.getParent());
        assertEquals(0, bottom.getChildCount());
        AppActivity.showBannerAd2Bottom();
        assertSame(bottom, ad.getParent());
        assertEquals(0, top.getChildCount());
    }

    @Test
    public void interstitialShowsHalfASecondLaterAndEachCloseReloads() throws Exception {
        preloaded();
        AbstractActivity.isReward = false;
        AppActivity.showInterstitialAd(1);
        // Traces the 500 ms delay: nothing is shown at 499 ms, and the ad shows at 500 ms.
        idle(499);
        assertEquals("none", shownAd());
        idle(1);
        assertTrue(shownAd().startsWith("插屏广告"));
        Dialog first = ShadowDialog.getLatestDialog();
        closeAd();
        // Closing an interstitial sets AbstractActivity.isReward.
        assertTrue(AbstractActivity.isReward);
        AppActivity.showInterstitialAd(1);
        idle(500);
        // Each close loads a new interstitial, so the next show uses a different dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(shownAd().startsWith("插屏广告"));
    }

    @Test
    public void interstitialWhoseLoadFailedStartsANewLoad() throws Exception {
        // With no network during the preload, the interstitial load fails.
        shadowOf(network).setActiveNetworkInfo(null);
        preloaded();
        shadowOf(network).setActiveNetworkInfo(online);
        AppActivity.showInterstitialAd(1);
        idle(500);
        // The first show after the network returns shows nothing and only starts a new load.
        assertEquals("none", shownAd());
        AppActivity.showInterstitialAd(1);
        idle(500);
        assertTrue(shownAd().startsWith("插屏广告"));
    }

    @Test
    public void rewardVideoPlayedToTheEndRewardsTheGameOnceAndReloads() throws Exception {
        preloaded();
        AppActivity.showRewardVideoAd(1);
        // The rewarded video shows at once, with no delay.
        assertTrue(shownAd().startsWith("激励视频"));
        idle(3000);
        closeAd();
        // 3000 ms of playing counts as the end; closing then runs exactly one reward script.
        assertEquals(1, ConchJNI.scripts.size());

        AppActivity.showRewardVideoAd(1);
        assertTrue(shownAd().startsWith("激励视频"));
        idle(1000);
        // Closed after 1000 ms, before the end, so no second reward is given.
        closeAd();
        assertEquals("none", shownAd());
        assertEquals(1, ConchJNI.scripts.size());
        AppActivity.showRewardVideoAd(1);
        // A new video was loaded after the early close, so it can be shown again.
        assertTrue(shownAd().startsWith("激励视频"));
    }

    @Test
    public void rewardVideoOfflineOnlyToasts() throws Exception {
        preloaded();
        shadowOf(network).setActiveNetworkInfo(null);
        AppActivity.showRewardVideoAd(1);
        idle(500);
        assertEquals("请连接网络观看视频获取奖励！", ShadowToast.getTextOfLatestToast());
        // Offline, the call only shows a toast. The latest dialog is still the splash dialog, so
        // no ad dialog was opened.
        assertSame(AppActivity.mSplashDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardVideoNotLoadedFallsBackToInterstitialAndReloads() throws Exception {
        preloaded();
        shadowOf(network).setActiveNetworkInfo(null);
        // Preloading while offline leaves the rewarded video unloaded.
        game.preloadedRewardVideoAd(1);
        idle(0);
        shadowOf(network).setActiveNetworkInfo(online);
        AppActivity.showRewardVideoAd(1);
        // A show with no video loaded toasts a failure and falls back to an interstitial 500 ms
        // later.
        assertEquals("获取失败，请稍后重试...", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertTrue(shownAd().startsWith("插屏广告"));
        closeAd();
        AppActivity.showRewardVideoAd(1);
        // The failed show also started a new video load, so the next call shows a video.
        assertTrue(shownAd().startsWith("激励视频"));
    }
}
