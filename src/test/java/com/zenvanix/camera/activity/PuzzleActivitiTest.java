/*
 * Drives the picker screen through Robolectric over the rows of TestMediaProvider. setUp fills the
 * media table and makes the picker's AsyncTask synchronous. It then builds the activity and
 * settles it so both RecyclerViews hold bound items. The tests tap items, read the counter label
 * and inspect toasts and the started intent. Every tap settles again, so the next assertion
 * already sees its effect.
 */
package com.zenvanix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvanix.camera.R;
import com.zenvanix.camera.entiy.ImageBean;
import com.zenvanix.camera.util.TestMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivitiTest {

    private PuzzleActiviti activity;

    @Before
    public void setUp() {
        // The three date columns rank these rows the same way, so a newest-first listing gives
        // new.png, mid.jpg, old.jpg whichever column the picker sorts on; anim.gif is the row the
        // tests expect to be left out.
        TestMediaProvider.register()
                .add("/sdcard/old.jpg", "image/jpeg", 1000, "1", "Camera", 1, 1)
                .add("/sdcard/new.png", "image/png", 3000, "1", "Camera", 3, 3)
                .add("/sdcard/anim.gif", "image/gif", 4000, "1", "Camera", 4, 4)
                .add("/sdcard/mid.jpg", "image/jpeg", 2000, "1", "Camera", 2, 2);
        // The picker's loading task runs in place; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // setup() takes the activity through create, start and resume, but the loader's result
        // stays queued on the main looper until settle runs it.
        activity = Robolectric.buildActivity(PuzzleActiviti.class).setup().get();
        settle();
    }

    /**
     * Runs everything queued on the main looper, then measures and lays out the window at a fixed
     * 480x800 so the lists bind view holders; findViewHolderForAdapterPosition gives null for an
     * item never laid out, which would make tap throw.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Clicks the item's first child rather than the item view itself, then settles so the adapters
     * and counter have caught up.
     */
    private void tap(int id, int position) {
        RecyclerView.ViewHolder holder = list(id).findViewHolderForAdapterPosition(position);
        ((ViewGroup) holder.itemView).getChildAt(0).performClick();
        settle();
    }

    private String countText() {
        return ((TextView) activity.findViewById(R.id.pic_choose_tv)).getText().toString();
    }

    @Test
    public void listsJpegAndPngNewestFirstAndTapsAddAndRemove() {
        RecyclerView all = list(R.id.pic_all_rv);
        // Four rows but three items: the GIF is dropped.
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("Choose up to 9 images (0)", countText());

        // Positions 0 and 2 are new.png and old.jpg in newest-first order.
        tap(R.id.pic_all_rv, 0);
        tap(R.id.pic_all_rv, 2);
        assertEquals("Choose up to 9 images (2)", countText());
        assertEquals(2, list(R.id.pic_select_rv).getAdapter().getItemCount());

        // Tapping an entry in the selected list removes it.
        tap(R.id.pic_select_rv, 0);
        assertEquals("Choose up to 9 images (1)", countText());
        assertEquals(1, list(R.id.pic_select_rv).getAdapter().getItemCount());
    }

    @Test
    public void tenthImageIsRefused() {
        // Tapping the same item nine times yields nine entries, so duplicates count toward the
        // limit.
        for (int i = 0; i < 9; i++) {
            tap(R.id.pic_all_rv, 0);
        }
        assertNull(ShadowToast.getLatestToast());
        // The tenth tap is refused with a toast and leaves both the counter and the selected list
        // at nine.
        tap(R.id.pic_all_rv, 0);
        assertEquals("Picture can not exceed9Picture", ShadowToast.getTextOfLatestToast());
        assertEquals("Choose up to 9 images (9)", countText());
        assertEquals(9, list(R.id.pic_select_rv).getAdapter().getItemCount());
    }

    @Test
    public void startNeedsTwoImagesThenOpensTheEditor() {
        // mid.jpg alone is below the two-image minimum, so Start only toasts.
        tap(R.id.pic_all_rv, 1);
        activity.findViewById(R.id.start_tv).performClick();
        assertEquals("Please select at least2picture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // new.png is added after mid.jpg; the extras below show the intent keeps selection order,
        // not listing order, and that piece_size equals the number chosen.
        tap(R.id.pic_all_rv, 0);
        activity.findViewById(R.id.start_tv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<ImageBean> photos = (ArrayList<ImageBean>) intent.getSerializableExtra("photo_path");
        assertEquals("/sdcard/mid.jpg", photos.get(0).path);
        assertEquals("/sdcard/new.png", photos.get(1).path);
        assertEquals(2, intent.getIntExtra("piece_size", 0));
        assertEquals(0, intent.getIntExtra("theme_id", -1));
        assertTrue(activity.isFinishing());
    }
}
