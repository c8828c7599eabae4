/*
 * Runs once per process start. It initialises AdMananger and Analytics before anything else,
 * counts launches in preferences, and registers a receiver for the power-connected and unlock
 * broadcasts that opens ChargeActivity or WeatherActivity.
 */
package com.zenvanix.camera;

import a.a.ad.AdMananger;
import a.a.ad.Analytics;
import a.a.wt.ChargeActivity;
import a.a.wt.WeatherActivity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

/**
 * The app's start: sets up the ad manager and analytics before any screen shows an ad, counts the
 * launch and opens the charge screen on power connected and the weather screen on unlock.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdMananger.getInstance().init(this);
        Analytics.init(this);
        // Read back by ResultActivity.getLaunchCount.
        SharedPreferences preferences = getSharedPreferences("web_config", MODE_PRIVATE);
        // Counts process starts, not screen openings: e.g. it is 3 after the third cold start.
        preferences.edit().putInt("count", preferences.getInt("count", 0) + 1).apply();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered at runtime on the application, so it only fires while this process is alive.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                    ChargeActivity.launch(App.this);
                } else {
                    WeatherActivity.launch(App.this);
                }
            }
        }, filter);
    }
}
