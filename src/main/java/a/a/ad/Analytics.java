/*
 * Sends ad and app usage events to Umeng's MobclickAgent, tagging most of them with a country read
 * from a stored location response. init configures the SDK and starts a background fetch of
 * R.string.location_url. The response body is stored in the LocationInfo preferences, and its
 * country field is parsed when needed. getCountry keeps the first non-empty country in a static
 * field and, until one is found, starts new fetches, so early events may carry a null country.
 */
package a.a.ad;

import a.a.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {
    /**
     * Set only once a non-empty country has been read, and never cleared.
     */
    private static String cachedCountry;

    public static void reportRequest(Context context, String adx, String key) {
        HashMap<String, String> event = new HashMap<>();
        event.put("key", key);
        event.put("ct", getCountry(context));
        // Event ids append a suffix to the source name, e.g. reportRequest with "adx" sends
        // adx_total_request.
        MobclickAgent.onEvent(context, adx + "_total_request", event);
    }

    public static void reportLoad(Context context, String adx, String key) {
        HashMap<String, String> event = new HashMap<>();
        event.put("key", key);
        event.put("ct", getCountry(context));
        MobclickAgent.onEvent(context, adx + "_total_load", event);
    }

    public static void reportFailed(Context context, String adx, String key, String code) {
        String ct = getCountry(context);

        HashMap<String, String> event = new HashMap<>();
        // The code is carried three ways: joined with the key, alone, and as a key whose value is
        // the country. For code 3 and key k this gives code=3_k, error_code=3 and 3=country.
        event.put("code", code + "_" + key);
        event.put("error_code", code);
        event.put("ct", ct);
        event.put(code, ct);

        MobclickAgent.onEvent(context, adx + "_total_failed", event);
    }

    public static void reportShow(Context context, String adx, String key) {
        HashMap<String, String> event = new HashMap<>();
        event.put("key", key);
        event.put("ct", getCountry(context));
        MobclickAgent.onEvent(context, adx + "_total_show", event);
    }

    public static void reportRequestShow(Context context, String requestType) {
        HashMap<String, String> event = new HashMap<>();
        event.put("ct", getCountry(context));
        // Each show request produces two events: one named after the request type, and the shared
        // total_request_show tagged with that type.
        MobclickAgent.onEvent(context, requestType + "_total_request_show", event);
        reportTotalRequestShow(context, requestType);
    }

    private static void reportTotalRequestShow(Context context, String requestType) {
        HashMap<String, String> event = new HashMap<>();
        event.put("ct", getCountry(context));
        event.put("type", requestType);
        MobclickAgent.onEvent(context, "total_request_show", event);
    }

    public static void reportClick(Context context, String adx, String key) {
        HashMap<String, String> event = new HashMap<>();
        event.put("key", key);
        event.put("ct", getCountry(context));
        MobclickAgent.onEvent(context, adx + "_total_click", event);
    }


    public static void reportActivityEnter(Context context, Activity activity) {
        HashMap<String, String> event = new HashMap<>();
        event.put("activity", activity.getClass().getSimpleName());
        event.put("ct", getCountry(context));
        MobclickAgent.onEvent(context, "enter_activity_count", event);
    }

    public static void reportServiceAction(Context context, String flag) {
        HashMap<String, String> event = new HashMap<>();
        event.put("flag", "" + flag);
        event.put("ct", getCountry(context));
        MobclickAgent.onEvent(context, "service_action_count", event);
    }

    public static void reportFbTime(Context context, long time) {
        HashMap<String, String> event = new HashMap<>();
        event.put("ct", getCountry(context));
        event.put("time", "" + time);
        MobclickAgent.onEvent(context, "fb_time", event);
    }

    public static void pageStart(String fragment) {
        MobclickAgent.onPageStart(fragment);
    }

    public static void onResume(Activity context) {
        MobclickAgent.onResume(context);
    }

    public static void pageEnd(String fragment) {
        MobclickAgent.onPageEnd(fragment);
    }

    public static void onPause(Activity context) {
        MobclickAgent.onPause(context);
    }

    public static void init(Context context) {
        UMConfigure.init(context, 1, null);
        // Starts the country lookup as soon as analytics is initialised.
        fetchLocation(context);
    }

    public static void fetchLocation(final Context context) {
        // httpGet blocks, so the read runs on a new thread; each call starts a thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = httpGet(context.getString(R.string.location_url));
                // An empty result, from a non-200 response or any exception in httpGet, leaves the
                // stored info unchanged.
                if (!TextUtils.isEmpty(result)) {
                    SharedPreferences preferences = context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE);
                    preferences.edit().putString("info", result).apply();
                    // The returned country is discarded, so cachedCountry is filled only on the
                    // next getCountry call.
                    readCountry(context);
                }
            }
        }).start();
    }


    /**
     * Returns null when nothing is stored, after starting a fetch, or when the JSON does not
     * parse; optString gives an empty string when the field is missing.
     */
    private static String readCountry(Context context) {
        String country = null;
        SharedPreferences preferences = context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE);
        String info = preferences.getString("info", "");
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject object = new JSONObject(info);
                country = object.optString("country");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchLocation(context);
        }
        return country;
    }


    private static String getCountry(Context context) {
        String country = null;
        if (TextUtils.isEmpty(cachedCountry)) {
            // 首次读取时写入缓存，本次也返回它
            String storedCountry = readCountry(context);
            // When nothing was stored at all, readCountry has already started a fetch and this
            // starts a second one, so two threads run.
            if (TextUtils.isEmpty(storedCountry)) {
                fetchLocation(context);
            } else {
                cachedCountry = storedCountry;
                country = storedCountry;
            }
        } else {
            country = cachedCountry;
        }
        return country;
    }

    /**
     * Returns the body with line breaks dropped, since readLine strips them and lines are appended
     * directly. Returns an empty string on any non-200 code or any exception.
     */
    public static String httpGet(String url) {
        HttpURLConnection connection = null;
        String result = "";
        try {
            URL urlObject = new URL(url);
            connection = (HttpURLConnection) urlObject.openConnection();
            connection.setRequestMethod("GET");//设置请求方法，"POST或GET"，我这里用GET，大写
            connection.setConnectTimeout(5000);//设置连接超时，单位毫秒
            connection.setReadTimeout(30000);//设置读取数据超时，单位毫秒
            int code = connection.getResponseCode();//获取返回值,请求成功码为200【获取服务器响应值】
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();//获取返回值流
                BufferedReader reader = new BufferedReader(new InputStreamReader(in,"UTF-8"));
                String str;
                StringBuffer buffer = new StringBuffer();
                while ((str = reader.readLine()) != null) {
                    buffer.append(str);
                }
                reader.close();
                in.close();
                result = buffer.toString();
            }
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();//断开连接
            }
        }
        return result;
    }
}
