package com.zenvanix.camera;

import a.a.ad.AdMananger;
import a.a.ad.Analytics;

import android.app.Application;

/**
 * The app's start: sets up the ad manager and analytics before any screen shows an ad.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdMananger.getInstance().init(this);
        Analytics.init(this);
    }
}
