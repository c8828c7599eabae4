// Stand-in for the Facebook Audience Network SDK: the ad's icon view, a plain placeholder reading "Ad".
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdIconView extends TextView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }
}
