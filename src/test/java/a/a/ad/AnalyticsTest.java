/*
 * Checks that a failed ad request is recorded as an event whose map holds the error code, the
 * country read from stored location info, and a key that joins the code and the request key.
 * Resetting the cached country by reflection and clearing the recorded events must both happen
 * before the two report calls, so the event shows the country this test wrote.
 */
package a.a.ad;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void failedEventCarriesStoredCountryAndCodeAsKey() throws Exception {
        // The country is cached for the process: forget what earlier tests left.
        Field cached = Analytics.class.getDeclaredField("cachedCountry");
        cached.setAccessible(true);
        cached.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the country "DE" is stored before either report call
        // runs.
        app.getSharedPreferences("LocationInfo", 0).edit().putString("info", "{\"country\":\"DE\"}").commit();
        MobclickAgent.EVENTS.clear();

        Analytics.reportRequest(app, "adx", "k");
        Analytics.reportFailed(app, "adx", "k", "2");

        // The failed event is expected second, after the event that reportRequest records.
        MobclickAgent.Event failed = MobclickAgent.EVENTS.get(1);
        assertEquals("adx_total_failed", failed.name);
        Map<String, String> expected = new HashMap<>();
        // Code "2" and key "k" join as "2_k", and the code also appears as its own key, mapped to
        // the country.
        expected.put("code", "2_k");
        expected.put("error_code", "2");
        expected.put("ct", "DE");
        expected.put("2", "DE");
        assertEquals(expected, failed.map);
    }
}
