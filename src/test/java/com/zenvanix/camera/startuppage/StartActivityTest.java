package com.zenvanix.camera.startuppage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static String nextStarted(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void animationEndShowsInterstitialThenOpensMainOnClose() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String adScreen = nextStarted(activity);
        assertNotEquals(null, adScreen);
        assertNotEquals(MainActivity.class.getName(), adScreen);
        assertFalse(activity.isFinishing());

        AdMananger.getInstance().notifyInterstitialClosed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void animationEndOpensMainAtOnceWithoutInterstitial() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The manager outlives tests: use up any interstitial that earlier tests left cached.
        final boolean[] none = {false};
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsIgnoredForFourSeconds() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.onBackPressed();
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }
}
