/*
 * A start screen that plays a particle animation, preloads ads, shows a banner, and then moves on
 * to MainActivity. When the animation ends it asks AdMananger for an interstitial. Both the
 * dismissed callback and the unavailable callback lead to openMainActivity, so the app proceeds
 * whether or not an ad appears.
 */
package com.zenvanix.camera.startuppage;

import a.a.ad.AdMananger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.zenvanix.camera.R;
import com.zenvanix.camera.activity.MainActivity;
import com.zenvanix.camera.particalview.ParticleView;

public class StartActivity extends AppCompatActivity {

	private String TAG = "StartActivity";

	private FrameLayout adContainer;

	ParticleView particleView;
	/**
	 * Wall-clock time when the animation started; onBackPressed measures elapsed time from it.
	 */
	private long startTime;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		particleView = findViewById(R.id.pv_magic);
		adContainer = findViewById(R.id.ad_container);
		particleView.startAnim();
		startTime = System.currentTimeMillis();
		//预加载广告
		AdMananger.getInstance().preloadAds();
		particleView.setOnParticleAnimListener(new ParticleView.ParticleAnimListener() {

			@Override
			public void onAnimationEnd() {
				AdMananger.getInstance().showInterstitial(new AdMananger.InterstitialAdListener() {
					@Override
					public void onDismissed() {
						openMainActivity();
					}

					@Override
					public void onUnavailable() {
						// Here this refers to the anonymous listener, so the unavailable case
						// reuses the dismissal path.
						this.onDismissed();
					}
				});
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		//再次加载新的广告
		if (adContainer != null && adContainer.getChildCount() == 0) {
			AdMananger.getInstance().showBanner(adContainer);
		}
	}

	/**
	 * finish removes this screen from the back stack, so pressing Back in MainActivity does not
	 * return here.
	 */
	private void openMainActivity() {
		Intent intent = new Intent(StartActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}


	@Override
	public void onBackPressed() {
		// Back is ignored for the first 4000 ms. Pressed at 3 s, nothing happens. Pressed at 5 s,
		// it requests an interstitial without a listener, starts MainActivity and lets the default
		// handling close this screen.
		if (System.currentTimeMillis() - startTime > 4000L) {
			AdMananger.getInstance().showInterstitial(null);
			startActivity(new Intent(this, MainActivity.class));
			super.onBackPressed();
		}
	}

}
