/*
 * Checks ResultActivity built without extras: it shows the launch count and a logo, and its close
 * button finishes it and starts StartActivity.
 */
package a.a.wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.R;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanix.camera.startuppage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsLaunchCountAndIcon() {
        Activity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // The App counted this test's one launch.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_launccount)).getText().toString());
        // Checks only that some drawable is set, not which one.
        assertNotNull(((ImageView) activity.findViewById(R.id.logo)).getDrawable());
    }

    @Test
    public void closeWithoutActionRoutesToAppAndFinishes() {
        Activity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // With no "action" extra, closing goes to StartActivity.
        activity.findViewById(R.id.imv_close).performClick();
        assertTrue(activity.isFinishing());
        // The application's shadow records activities started from any context during this test.
        assertEquals(StartActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
