/*
 * Runs PhotoManager and PickActivity against three images registered in TestMediaProvider before
 * each test: two in bucket "A" named "Camera" and one in "B" named "Screens". The album test
 * expects one album per bucket, with the oldest image as its cover. The pick test walks the
 * activity's single list from albums to photos and back, then picks two photos and confirms,
 * checking the title at each level and the returned paths.
 */
package com.xiaopo.flying.poiphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.xiaopo.flying.poiphoto.datatype.Album;
import com.xiaopo.flying.poiphoto.ui.PickActivity;
import com.zenvanix.camera.util.TestMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickActivityTest {

    @Before
    public void setUp() {
        // Registered anew before each test, so both tests see the same three rows.
        TestMediaProvider.register()
                .add("/a/new.jpg", "image/jpeg", 0, "A", "Camera", 1, 30)
                .add("/b/only.png", "image/png", 0, "B", "Screens", 2, 20)
                .add("/a/old.jpg", "image/jpeg", 0, "A", "Camera", 3, 10);
    }

    @Test
    public void albumsComeOnePerBucketWithOldestCover() {
        List<Album> albums = new PhotoManager(RuntimeEnvironment.getApplication()).getAlbums();

        assertEquals(2, albums.size());
        // Album A is listed before B.
        assertEquals("A", albums.get(0).getId());
        assertEquals("Camera", albums.get(0).getName());
        assertEquals("/a/old.jpg", albums.get(0).getCoverPath());
        assertEquals("/b/only.png", albums.get(1).getCoverPath());
    }

    @Test
    public void pickingTwoPhotosReturnsTheirPaths() {
        Configure configure = new Configure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickActivity.class)
                .putExtra("configure", configure);
        PickActivity activity = Robolectric.buildActivity(PickActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.poi_list);
        TextView title = activity.findViewById(R.id.poi_title);

        // Tapping the first album switches the list to its photos and the title to the photo
        // title.
        click(list, 0);
        assertEquals(configure.getPhotoTitle(), title.getText().toString());
        // Taps a photo, then back returns to the album list instead of finishing.
        click(list, 0);
        activity.onBackPressed();
        assertEquals(configure.getAlbumTitle(), title.getText().toString());
        assertFalse(activity.isFinishing());
        // Opens album A again and picks both of its photos, old.jpg at position 0 and new.jpg at
        // 1.
        click(list, 0);
        click(list, 1);
        activity.findViewById(R.id.poi_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The paths come back under "photo_path" in the order tapped, which here is also list
        // order.
        assertEquals(Arrays.asList("/a/old.jpg", "/a/new.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("photo_path"));
    }

    private static void click(RecyclerView list, int position) {
        // Idles first so the list has bound its rows; otherwise findViewHolderForAdapterPosition
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
