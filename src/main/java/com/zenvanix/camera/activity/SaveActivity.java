/*
 * Ending screen with a banner and interstitial ads; tapping the linL1 area opens a fresh
 * PuzzleActiviti and closes this screen. An interstitial is requested both when the screen is
 * created and when it is destroyed. The banner is requested in onResume only while its container
 * is empty.
 */
package com.zenvanix.camera.activity;

import a.a.ad.AdMananger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvanix.camera.R;

/**
 * Offers a new puzzle and shows ads
 */

public class SaveActivity extends Activity {

    private String tag = "SaveActivity";

    /**
     * Banner ad container
     */
    private FrameLayout adContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        LinearLayout linearLayout = findViewById(R.id.linL1);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here makes the new picker replace this screen rather than stack above
                // it.
                Intent it = new Intent(SaveActivity.this, PuzzleActiviti.class);
                startActivity(it);
                finish();
            }
        });

        adContainer = findViewById(R.id.ad_container);
        AdMananger.getInstance().showInterstitial(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adContainer != null && adContainer.getChildCount() == 0)
            AdMananger.getInstance().showBanner(adContainer);
    }

    @Override
    protected void onDestroy() {
        // Requested before super.onDestroy, so leaving by any route, including the linL1 tap,
        // triggers a second interstitial request.
        AdMananger.getInstance().showInterstitial(null);
        super.onDestroy();
    }
}
