/*
 * Shows the city and cached weather JSON from WeatherManager: the current condition icon, text and
 * Fahrenheit temperature, the first forecast day's low-to-high range, and one row per forecast
 * day. The background picks a day or night drawable by hour. Ads are filled in onResume only while
 * their slots are empty, and destroying the screen shows an interstitial that, shown or not,
 * routes to the next screen.
 */
package a.a.wt;

import a.a.AdressMananger;
import a.a.R;
import a.a.Router;
import a.a.WeatherManager;
import a.a.ad.AdMananger;
import a.a.ad.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherActivity extends AppCompatActivity {
    private ViewGroup bannerContainer,adContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Runs after setContentView because loadWeather looks its views up by id.
        loadWeather(getApplicationContext());
        Analytics.reportActivityEnter(getApplicationContext(),this);
        bannerContainer = findViewById(R.id.adbanner_container);
        adContainer = findViewById(R.id.ad_container);
        AdMananger.getInstance().preloadAds();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerContainer != null&& bannerContainer.getChildCount() == 0) {
            AdMananger.getInstance().showBanner(bannerContainer);
        }
        if (adContainer != null&& adContainer.getChildCount() == 0) {
            AdMananger.getInstance().showNative(adContainer);
        }
    }

    private void loadWeather(Context context) {
        // One try covers the font and all parsing, so any failure stops filling the rest of the
        // views but the background below is still set.
        try {
            TextView tv_adress = findViewById(R.id.tv_adress);
            TextView tv_temp = findViewById(R.id.tv_temperature);
            // Loads the digit typeface from the app's assets; a missing file throws and is caught
            // below.
            tv_temp.setTypeface(Typeface.createFromAsset(getAssets(),"a/a.ttf"));


            ImageView imv_weather = findViewById(R.id.iv_weather_icon);
            TextView tv_weather = findViewById(R.id.tv_temp_text);
            TextView tv_weather_range = findViewById(R.id.tv_temp_raund);

            LinearLayout layout = findViewById(R.id.layout_day);

            tv_adress.setText(AdressMananger.getInstance().getCity(context));
            String json = WeatherManager.getInstance().loadWeather(context);
            // An empty or null cache skips parsing and leaves the layout's default text.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // optJSONObject returns null for a missing key, and the next call on that null
                // throws a NullPointerException that the outer catch absorbs.
                JSONObject item = jsonObject.optJSONObject("query")
                        .optJSONObject("results")
                        .optJSONObject("channel")
                        .optJSONObject("item");
                JSONObject condition = item.optJSONObject("condition");
                // optInt yields 0 when "code" is missing, which WeatherIcon maps to its tornado
                // icon.
                imv_weather.setImageResource(WeatherIcon.getIconResource(condition.optInt("code")));
                tv_weather.setText(condition.optString("text"));
                // The temperature string is shown as given with a Fahrenheit sign; no conversion
                // happens.
                tv_temp.setText(condition.optString("temp") + "℉");
                JSONArray jsonArray = item.optJSONArray("forecast");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws when an entry is not an object, ending the loop
                        // with earlier rows already added.
                        JSONObject day = jsonArray.getJSONObject(i);
                        if (i == 0) {
                            // Only the first entry fills the headline: low "50" and high "62" read
                            // "50℉ ~ 62℉".
                            tv_weather_range.setText(day.optString("low") + "℉" + " ~ " + day.optString("high") + "℉");
                        }
                        layout.addView(createForecastView(getApplicationContext(), day));
                        View view = new View(getApplicationContext());
                        view.setBackgroundResource(android.R.color.darker_gray);
                        // A full-width, 1-pixel divider after every day, the last one included.
                        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

            // Outside the try so the background is set even when weather parsing fails.
            View root_layout = findViewById(R.id.root_layout);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if(hour>=8&&hour<20){
            root_layout.setBackgroundResource(R.drawable.day);
        }else {
            root_layout.setBackgroundResource(R.drawable.night);
        }

    }

    private View createForecastView(Context context, JSONObject day) {
        // Inflated with no parent; the row gets its layout params from the LinearLayout when
        // added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_day, null);
        TextView tv_day = view.findViewById(R.id.tv_day);
        ImageView imv_icon = view.findViewById(R.id.iv_weather_icon);
        TextView tv_temp = view.findViewById(R.id.tv_temp);
        tv_day.setText(day.optString("day"));
        imv_icon.setImageResource(WeatherIcon.getIconResource(day.optInt("code")));
        // Same low-high text as the headline, built from this day's own values.
        tv_temp.setText(day.optString("low") + "℉ ~ " + day.optString("high") +"℉");
        return view;
    }

    public static void launch(final Context context) {
        // The Handler binds to the caller's looper; NEW_TASK lets a non-activity context start the
        // screen one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WeatherActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 1000);
    }
    @Override
    protected void onDestroy() {
        // Same pattern as the charge screen: onUnavailable calls onDismissed, so the next screen
        // opens whether or not an ad shows.
        AdMananger.getInstance().showInterstitial(new AdMananger.InterstitialAdListener() {
            @Override
            public void onUnavailable() {
                onDismissed();
            }

            @Override
            public void onDismissed() {
                Router.openNext(WeatherActivity.this.getApplicationContext());
            }
        });
        super.onDestroy();
    }


}
