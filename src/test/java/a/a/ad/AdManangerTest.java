/*
 * Tests AdMananger's banner and interstitial flows under Robolectric. AdError.setTestLoadError and
 * AppnextError.setTestLoadError force load failures, and MobclickAgent.EVENTS records events for
 * the assertions; setUp and tearDown reset this static state. AdMananger is a singleton, so
 * freshNetworks swaps new network objects into it by reflection. The helpers idle the main looper
 * after each call so queued work finishes, and the interstitial tests record listener callbacks in
 * calls before driving the started Activity.
 */
package a.a.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.appnext.ads.interstitial.InterstitialActivity;
import com.appnext.core.AppnextError;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkActivity;
import com.mopub.mobileads.MoPubView;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManangerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** The manager outlives each test, so every test starts on new network objects. */
    public static void freshNetworks() throws Exception {
        // These names must match AdMananger's field names; a rename makes getDeclaredField throw
        // NoSuchFieldException.
        Object[][] parts = {{"fbAd", new FBAd()}, {"adxAd", new ADXAd()}, {"appnextAd", new AppnextAd()}, {"mopubAd", new MopubAd()}};
        for (Object[] part : parts) {
            Field field = AdMananger.class.getDeclaredField((String) part[0]);
            field.setAccessible(true);
            field.set(AdMananger.getInstance(), part[1]);
        }
    }

    static void idle() {
        // Runs the tasks queued on the main looper so that posted loads and callbacks complete
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        freshNetworks();
        MobclickAgent.EVENTS.clear();
    }

    @After
    public void tearDown() {
        AdError.setTestLoadError(null);
        AppnextError.setTestLoadError(null);
    }

    private FrameLayout showBanner() {
        AdMananger.getInstance().preloadAds();
        idle();
        FrameLayout container = new FrameLayout(app);
        AdMananger.getInstance().showBanner(container);
        idle();
        return container;
    }

    private String lastShowEvent() {
        String name = null;
        for (MobclickAgent.Event event : MobclickAgent.EVENTS) {
            // Keeps the last matching name, so the most recent show event wins; names containing
            // request are skipped.
            if (event.name.endsWith("_total_show") && !event.name.contains("request")) {
                name = event.name;
            }
        }
        return name;
    }

    private AdMananger.InterstitialAdListener recorder() {
        return new AdMananger.InterstitialAdListener() {
            @Override
            public void onShown() {
                calls.add("shown");
            }

            @Override
            public void onUnavailable() {
                calls.add("unavailable");
            }

            @Override
            public void onDismissed() {
                calls.add("dismissed");
            }
        };
    }

    private Activity openShownScreen(Class<? extends Activity> screen) {
        AdMananger.getInstance().preloadAds();
        idle();
        AdMananger.getInstance().showInterstitial(recorder());
        idle();
        // Only shown must have been reported before the screen opens, with no dismissed yet.
        assertEquals(Arrays.asList("shown"), calls);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views, including the
        // close button, exist.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void bannerComesFromFirstNetworkWithAnAdAndFallsThroughToMopub() throws Exception {
        FrameLayout fromFb = showBanner();
        assertEquals(1, fromFb.getChildCount());
        assertEquals("fb_total_show", lastShowEvent());

        // FB and Appnext fail and ADX has no keys, so MoPub's banner shows.
        AdError.setTestLoadError(1002);
        AppnextError.setTestLoadError("No Ads");
        // New network objects, so the loads now run under the forced errors instead of reusing the
        // earlier FB ad.
        freshNetworks();
        FrameLayout fromMopub = showBanner();
        // The MoPubView sits one level down, inside the container's first child.
        assertTrue(((ViewGroup) fromMopub.getChildAt(0)).getChildAt(0) instanceof MoPubView);
        assertEquals("mopub_total_show", lastShowEvent());
    }

    @Test
    public void interstitialIsShownThenDismissedOnClose() {
        Activity screen = openShownScreen(AudienceNetworkActivity.class);
        screen.findViewById(android.R.id.closeButton).performClick();
        idle();
        // Closing reports dismissed once and finishes the screen.
        assertEquals(Arrays.asList("shown", "dismissed"), calls);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appnextInterstitialClosesOnlyOnceItsPageHasFinished() {
        // With FB's load forced to fail, the interstitial that opens is InterstitialActivity.
        AdError.setTestLoadError(1001);
        Activity screen = openShownScreen(InterstitialActivity.class);
        View close = screen.findViewById(android.R.id.closeButton);
        close.performClick();
        idle();
        // Before the page finishes, the close view is disabled and the click reports nothing.
        assertFalse(close.isEnabled());
        assertEquals(Arrays.asList("shown"), calls);

        WebView page = (WebView) ((ViewGroup) close.getParent()).getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A link in the page is handled in place: the client returns true and the URL loads in the
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.test/next"));
        assertEquals("https://example.test/next", shadowOf(page).getLastLoadedUrl());
        client.onPageFinished(page, "https://example.test/next");
        // After onPageFinished, the same click closes the screen and reports dismissed.
        close.performClick();
        idle();
        assertEquals(Arrays.asList("shown", "dismissed"), calls);
    }

    @Test
    public void interstitialIsUnavailableWhenNoneIsCached() {
        // With no active network, preloading caches nothing, so showInterstitial reports
        // unavailable and starts no activity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AdMananger.getInstance().preloadAds();
        idle();
        AdMananger.getInstance().showInterstitial(recorder());
        idle();
        assertEquals(Arrays.asList("unavailable"), calls);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
