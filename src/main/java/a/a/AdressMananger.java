/*
 * Reads a JSON location string from private preferences through one shared instance and returns
 * its city field. WeatherManager calls getCity to decide which city's weather to fetch and cache.
 */
package a.a;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the city from the location that Analytics stores (preferences "LocationInfo", key "info").
 */
public class AdressMananger {
    private static AdressMananger instance = new AdressMananger();

    public static AdressMananger getInstance() {
        return instance;
    }

    /**
     * Returns "" when no location is stored, or when it is not JSON or has no "city".
     */
    public String getCity(Context context) {
        String info = context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE).getString("info", "");
        if (!TextUtils.isEmpty(info)) {
            try {
                // optString gives "" when the key is missing, so a stored object with no city also
                // ends up as "".
                return new JSONObject(info).optString("city");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
