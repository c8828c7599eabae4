package a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Keeps the weather of the stored city in preferences "WeatherInfo", key "info", and refreshes it
 * from the weather service whose address is the string weather_url (key "url" there overrides it).
 */
public class WeatherManager {
    private static WeatherManager instance = new WeatherManager();

    public static WeatherManager getInstance() {
        return instance;
    }

    /**
     * Returns the cached weather JSON ("" when none) and starts a refresh on its own thread, so the
     * new answer shows the next time.
     */
    public String loadWeather(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("WeatherInfo", 0);
        final String city = AdressMananger.getInstance().getCity(context);
        final String url = preferences.getString("url", context.getString(R.string.weather_url));
        String cached = preferences.getString("info", "");
        if (!TextUtils.isEmpty(city)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = httpGet(url + URLEncoder.encode(city, "UTF-8"));
                        // As with the location, an empty or failed answer leaves the old cache.
                        if (!TextUtils.isEmpty(result)) {
                            preferences.edit().putString("info", result).apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return cached;
    }

    /**
     * Returns "" on any non-200 status or any exception.
     */
    private static String httpGet(String url) {
        HttpURLConnection connection = null;
        String result = "";
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder buffer = new StringBuilder();
                String str;
                while ((str = reader.readLine()) != null) {
                    buffer.append(str);
                }
                reader.close();
                result = buffer.toString();
            }
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
