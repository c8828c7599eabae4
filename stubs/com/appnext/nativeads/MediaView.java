// Stand-in for the Appnext SDK: a native ad's media view, a plain placeholder reading "Ad".
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MediaView extends TextView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }
}
