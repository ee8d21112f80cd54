/*
 * Starts the app through its launcher intent and checks that the splash screen hands over to the
 * main screen on its own timer. It then checks that a swipe from the left edge closes ordinary
 * screens but leaves the main screen open. setUp starts the API server and gives a location fix
 * first, because the main screen that the splash opens needs both.
 */
package com.loopeer.android.apps.chargeshare;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.loopeer.android.apps.chargeshare.ui.activity.AboutActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.MainActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.SplashActivity;
import com.loopeer.android.apps.chargeshare.util.FirstLaunchPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AppTestSupport.giveLocation(AppTestSupport.LATITUDE, AppTestSupport.LONGITUDE);
    }

    @Test
    public void launcherOpensMainAfterTheTimerAndScreensButMainCloseOnASwipe() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launcher intent must point at the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Once the splash screen is set up, the first-launch flag is expected to be off.
        assertFalse(FirstLaunchPrefs.isFirstLaunch(splash));

        // The splash finishes itself when its timer fires. waitUntil drives the clock until then,
        // and next returns the activity that the splash started.
        AppTestSupport.waitUntil(splash::isFinishing);
        Activity main = AppTestSupport.next();
        assertTrue(main instanceof MainActivity);
        assertFalse(main.isFinishing());

        // Swipe back: a swipe from the left edge closes a screen, but not the main one
        swipeFromLeftEdge(main);
        assertFalse(main.isFinishing());
        // Any other screen, here the about screen built directly, must finish on the same gesture.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        swipeFromLeftEdge(about);
        assertTrue(about.isFinishing());
    }

    /**
     * Sends down, move and up at x = 2, 150 and 300 pixels, with y drifting from 300 to 310, over
     * 100 ms. This is a mostly horizontal drag that starts within a couple of pixels of the left
     * edge.
     */
    private static void swipeFromLeftEdge(Activity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 305, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 310, 0));
    }
}
