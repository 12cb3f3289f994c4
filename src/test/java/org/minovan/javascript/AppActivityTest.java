/*
 * Checks the game screen: the splash dialog shows at start, and the engine is created with its
 * proxy and options. The banner container sits at the bottom and is filled by the one-second
 * preload timer. The activity's lifecycle is passed on to the engine in order, and
 * JSBridge.hideSplash closes the splash dialog.
 */
package org.minovan.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import layaair.game.Market.GameEngine;

/** The game screen runs the engine under the splash dialog, with the banner container over it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void gameScreenRunsEngineUnderSplashUntilGameHidesIt() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        // mSplashDialog is static and is shown as soon as the screen is set up.
        assertTrue(AppActivity.mSplashDialog.isShowing());

        ViewGroup content = activity.findViewById(android.R.id.content);
        GameEngine engine = (GameEngine) content.getChildAt(0).getTag();
        assertTrue(engine.proxy instanceof RuntimeProxy);
        assertEquals("true", engine.options.get("localize"));
        assertEquals("http://stand.alone.version/index.js", engine.options.get("gameUrl"));
        // init is the first call the engine receives.
        assertEquals("init:3", engine.calls.get(0));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout banner = (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
        // The banner container is the last decor child, anchored bottom-centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper alone is not enough, because the banner fills from a timer thread only
        // after real time has passed.
        assertEquals(0, banner.getChildCount());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());

        controller.pause().resume().pause().stop().destroy();
        // setup supplies the first resume. Each later pause, resume and destroy is forwarded to
        // the engine, and stop adds no call.
        assertEquals(Arrays.asList("init:3", "resume", "pause", "resume", "pause", "destroy"), engine.calls);
    }

    @Test
    public void hideSplashClosesTheSplashDialog() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // lets the preload timer of this screen run out, so it reaches no later one
        Thread.sleep(1200);
        // hideSplash posts the dismissal to the UI thread, so the looper must run before the
        // check.
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppActivity.mSplashDialog.isShowing());
    }
}
