/*
 * Tests WeatherManager.loadWeather and AdressMananger.getCity under Robolectric against a
 * WeatherService started from a stub TSV file. setUp points the stored url preference at that
 * server and caches old weather text for a stored city. loadFor saves the current city in
 * LocationInfo and then calls loadWeather. The tests expect cached text to come back only for the
 * cached city, and the cache to be refreshed later, which waitForRefresh polls for.
 */
package a.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherservice.WeatherService;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {
    private HttpServer server;
    private Context context;
    private SharedPreferences weather;

    @Before
    public void setUp() throws Exception {
        server = WeatherService.start("stubs/weatherservice/weather.tsv", 0);
        context = RuntimeEnvironment.getApplication();
        weather = context.getSharedPreferences("WeatherInfo", 0);
        // The port is read back from the running server, and commit writes synchronously, so these
        // values are in place before any test step runs.
        weather.edit().putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/weather?city=")
                .putString("city", "Berlin").putString("info", "old").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String loadFor(String city) throws Exception {
        context.getSharedPreferences("LocationInfo", 0).edit()
                .putString("info", "{\"city\":\"" + city + "\"}").commit();
        return WeatherManager.getInstance().loadWeather(context);
    }

    private void waitForRefresh(long waitMs) throws Exception {
        long end = System.currentTimeMillis() + waitMs;
        // Polls every 20 ms until info is no longer "old" or the time runs out. A timeout returns
        // quietly and leaves any failure to the assertions that follow.
        while ("old".equals(weather.getString("info", "")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void returnsCacheOnlyForItsCityAndStoresServiceAnswer() throws Exception {
        // An empty answer is expected even though a cache exists, because it belongs to another
        // city.
        assertEquals("", loadFor("New York"));
        waitForRefresh(10000);
        JSONObject item = new JSONObject(loadFor("New York")).getJSONObject("query")
                .getJSONObject("results").getJSONObject("channel").getJSONObject("item");
        assertEquals("Sunny", item.getJSONObject("condition").getString("text"));
        assertEquals(3, item.getJSONArray("forecast").length());
    }

    @Test
    public void unknownCityGetsNothingAndKeepsOldCache() throws Exception {
        assertEquals("", loadFor("Nowhere"));
        // No refresh is expected for this city, so the loop is meant to run its full 1.5 s with
        // the cache unchanged.
        waitForRefresh(1500);
        assertEquals("", loadFor("Nowhere"));
        // The cached city still gets the untouched old text.
        assertEquals("old", loadFor("Berlin"));
    }

    @Test
    public void cityIsEmptyWithoutStoredLocation() {
        // This test writes no LocationInfo entry before asking for the city.
        assertEquals("", AdressMananger.getInstance().getCity(context));
    }
}
