// Stand-in code shared by the ad SDK stand-ins: an interstitial's screen, a white page reading "Ad"
// with a Close button. Each SDK's screen fires its own callbacks from onShown and onClosed.
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class StandInAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(this);
        text.setText("Ad");
        text.setTextColor(Color.BLACK);
        page.addView(text);
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        page.addView(close);
        setContentView(page);
        onShown();
    }

    @Override
    public void onBackPressed() {
        finish();
        onClosed();
    }

    /** The page shows: fire the SDK's displayed callback. */
    protected abstract void onShown();

    /** Close or Back: fire the SDK's closed callback, once. */
    protected abstract void onClosed();
}
