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
        weather.edit().putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/weather?city=")
                .putString("info", "old").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String loadFor(String city, long waitMs) throws Exception {
        context.getSharedPreferences("LocationInfo", 0).edit()
                .putString("info", "{\"city\":\"" + city + "\"}").commit();
        assertEquals("old", WeatherManager.getInstance().loadWeather(context));
        long end = System.currentTimeMillis() + waitMs;
        while ("old".equals(weather.getString("info", "")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return weather.getString("info", "");
    }

    @Test
    public void returnsCacheAndStoresServiceAnswerForStoredCity() throws Exception {
        JSONObject item = new JSONObject(loadFor("New York", 10000)).getJSONObject("query")
                .getJSONObject("results").getJSONObject("channel").getJSONObject("item");
        assertEquals("Sunny", item.getJSONObject("condition").getString("text"));
        assertEquals(3, item.getJSONArray("forecast").length());
    }

    @Test
    public void keepsOldCacheWhenServiceHasNoAnswer() throws Exception {
        assertEquals("old", loadFor("Nowhere", 1500));
    }

    @Test
    public void cityIsEmptyWithoutStoredLocation() {
        assertEquals("", AdressMananger.getInstance().getCity(context));
    }
}
