/*
 * Runs StartActivity's splash flow with Robolectric and the shared AdMananger singleton. Each test
 * builds the activity, advances the main looper clock by three seconds so the start animation
 * ends, and reads which screens were started. openedMain drains the started-intent queue, so each
 * call sees only the starts made since the previous one.
 */
package com.zenvanix.camera.startuppage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.ad.AdMananger;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenvanix.camera.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static boolean openedMain(StartActivity activity) {
        boolean main = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            main |= MainActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return main;
    }

    @Test
    public void animationEndOpensMainOnceInterstitialCloses() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With an interstitial ready, the end of the animation must not open main until the ad
        // reports closing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(openedMain(activity));
        assertFalse(activity.isFinishing());

        // Reports the ad closed, then idles so the work this queues on the main looper runs.
        AdMananger.getInstance().notifyInterstitialClosed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(openedMain(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void animationEndOpensMainAtOnceWithoutInterstitial() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network is reported here, the case in which the activity is expected to go
        // straight to main.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The manager outlives tests: use up any interstitial that earlier tests left cached.
        final boolean[] none = {false};
        // At most 20 rounds, so the loop ends even if onUnavailable never comes; the idle delivers
        // each round's callback before the loop checks again.
        for (int i = 0; i < 20 && !none[0]; i++) {
            AdMananger.getInstance().showInterstitial(new AdMananger.InterstitialAdListener() {
                @Override
                public void onUnavailable() {
                    none[0] = true;
                }

                @Override
                public void onDismissed() {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Started intents are recorded for the whole application, so screens opened while draining
        // would otherwise be read by openedMain.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(openedMain(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsIgnoredForFourSeconds() {
        // Holds the animation, so nothing but Back could open a screen.
        ShadowChoreographer.setPaused(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No looper time has passed since creation, so this press falls well inside the four
        // seconds.
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
