/*
 * Result screen showing the app's icon, a stored launch count and banner plus native ads. The
 * "action" intent extra decides what back does: "main" opens MyExitTipDialog and keeps the screen
 * open, anything else routes onward, shows an interstitial with no listener and closes. The close
 * button goes through the same back handling.
 */
package a.a.wt;

import a.a.R;
import a.a.Router;
import a.a.ad.AdMananger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultActivity extends AppCompatActivity {

    private FrameLayout adContainer;
    private FrameLayout bannerContainer;
    private String action;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Null when the extra is absent; the back check calls equals on the literal, so null takes
        // the non-main branch.
        action = getIntent().getStringExtra("action");
        adContainer = findViewById(R.id.ad_container);
        bannerContainer = findViewById(R.id.adbanner_container);
        TextView launchCountView = findViewById(R.id.tv_launccount);
        ((ImageView) findViewById(R.id.logo)).setImageDrawable(getAppIcon(getApplicationContext()));
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        launchCountView.setText(getLaunchCount(getApplicationContext()) + "");
        findViewById(R.id.imv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the close button gets the same main versus other
                // branching.
                onBackPressed();
            }
        });
        AdMananger.getInstance().preloadAds();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerContainer != null && bannerContainer.getChildCount() == 0) {
            AdMananger.getInstance().showBanner(bannerContainer);
        }
        if (adContainer != null && adContainer.getChildCount() == 0) {
            AdMananger.getInstance().showNative(adContainer);
        }
    }

    /**
     * Returns null when the package lookup fails, and setImageDrawable(null) then leaves the logo
     * empty.
     */
    public Drawable getAppIcon(Context context) {
        PackageManager packageManager = null;
        Drawable applicationIcon = null;
        try {
            packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            applicationIcon = applicationInfo.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationIcon;
    }

    public static int getLaunchCount(Context context) {
        // Reads key "count" from the private "web_config" preferences, giving 0 when it has never
        // been stored; nothing in this class writes it.
        return context.getSharedPreferences("web_config", Context.MODE_PRIVATE).getInt("count", 0);
    }


    @Override
    public void onBackPressed() {
        if ("main".equals(action)) {
            new MyExitTipDialog().show(getSupportFragmentManager(), "exit");
        } else {
            Router.openAfterResult(getApplicationContext());
            // A null listener means nothing runs after the ad; routing already happened on the
            // line above.
            AdMananger.getInstance().showInterstitial(null);
            super.onBackPressed();
        }

    }

}
