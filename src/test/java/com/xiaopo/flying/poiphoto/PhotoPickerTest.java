/*
 * Checks PhotoPicker's builder and the Parcelable Configure. Starting from an Activity launches
 * PickActivity for a result, with request code 94 and a "configure" extra that carries the span
 * count; starting from the application context throws IllegalStateException. The parcel test
 * writes a Configure, rewinds, reads a copy and compares every getter, so any field that
 * writeToParcel and CREATOR handle differently fails here.
 */
package com.xiaopo.flying.poiphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Parcel;

import com.xiaopo.flying.poiphoto.ui.PickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    @Test
    public void startOpensPickActivityForRequest94() {
        // A plain Activity is enough of a host to record the for-result start.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPicker.create().setSpanCount(3).start(activity);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(94, started.requestCode);
        // The span count set on the builder comes back from the "configure" extra.
        Configure configure = started.intent.getParcelableExtra("configure");
        assertEquals(3, configure.getSpanCount());
    }

    @Test(expected = IllegalStateException.class)
    public void startFromPlainContextThrows() {
        PhotoPicker.create().start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void configureSurvivesParcel() {
        Configure configure = new Configure();
        configure.setSpanCount(4);
        Parcel parcel = Parcel.obtain();
        configure.writeToParcel(parcel, 0);
        // Rewinds to the start, otherwise createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        Configure copy = Configure.CREATOR.createFromParcel(parcel);
        // The parcel goes back to its pool once the copy is read.
        parcel.recycle();

        assertEquals(4, copy.getSpanCount());
        // Only the span count was changed; every other field is compared at its default value.
        assertEquals(configure.getBackgroundColor(), copy.getBackgroundColor());
        assertEquals(configure.getTextColor(), copy.getTextColor());
        assertEquals(configure.getStatusBarColor(), copy.getStatusBarColor());
        assertEquals(configure.getBackIconRes(), copy.getBackIconRes());
        assertEquals(configure.getAlbumTitle(), copy.getAlbumTitle());
        assertEquals(configure.getPhotoTitle(), copy.getPhotoTitle());
        assertEquals(configure.getHintText(), copy.getHintText());
    }
}
