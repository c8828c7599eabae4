/*
 * Serves the weather JSON for the current city from a preference cache and refreshes that cache in
 * the background. loadWeather reads the city through AdressMananger and returns what is cached for
 * that city at once. A worker thread fetches fresh data through Analytics.httpGet and writes the
 * city and the answer together, so a later call for the same city finds the result.
 */
package a.a;

import a.a.ad.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * Keeps the weather of the stored city in preferences "WeatherInfo", key "info" (the city it was
 * fetched for under "city"), and refreshes it from the weather service whose address is the string
 * weather_url (key "url" there overrides it).
 */
public class WeatherManager {
    private static WeatherManager instance = new WeatherManager();

    public static WeatherManager getInstance() {
        return instance;
    }

    /**
     * Returns the cached weather JSON ("" when none, or when it was fetched for another city) and
     * starts a refresh on its own thread, so the new answer shows the next time.
     */
    public String loadWeather(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("WeatherInfo", Context.MODE_PRIVATE);
        final String city = AdressMananger.getInstance().getCity(context);
        // The stored "url" wins over the string resource. The city is URL-encoded and appended to
        // whichever address is used, e.g. "New York" becomes "New+York".
        final String url = preferences.getString("url", context.getString(R.string.weather_url));
        String cached = city.equals(preferences.getString("city", ""))
                ? preferences.getString("info", "") : "";
        // With no city there is no fetch, so nothing is written and the cache stays as it was.
        if (!TextUtils.isEmpty(city)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = Analytics.httpGet(url + URLEncoder.encode(city, "UTF-8"));
                        // As with the location, an empty or failed answer leaves the old cache.
                        if (!TextUtils.isEmpty(result)) {
                            // City and answer go in one edit, so the stored answer always belongs
                            // to the stored city.
                            preferences.edit().putString("city", city).putString("info", result).apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return cached;
    }
}
