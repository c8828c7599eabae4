/*
 * Tests the exit dialog that appears when back is pressed on a ResultActivity opened with action
 * "main". openDialog builds that host, presses back and idles so the fragment is added. It then
 * returns the view of the fragment tagged "exit", and each test clicks one of its two buttons.
 * Both buttons finish the host, and only cancel also starts StartActivity.
 */
package a.a.wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.R;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.zenvanix.camera.startuppage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyExitTipDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openDialog and read by the tests after it, so openDialog must run first.
     */
    private ResultActivity host;

    // Back on the result screen opened from the app's home ("main") shows the dialog.
    private View openDialog() {
        host = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("action", "main")).setup().get();
        host.onBackPressed();
        // The idle lets the pending fragment transaction commit, so findFragmentByTag can find the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Back leaves the host open while the dialog is shown.
        assertFalse(host.isFinishing());
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("exit")).getView();
    }

    @Test
    public void exitFinishesHost() {
        openDialog().findViewById(R.id.enter).performClick();
        assertTrue(host.isFinishing());
        // After finishing, exit starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cancelFinishesHostAndOpensApp() {
        openDialog().findViewById(R.id.cancel).performClick();
        assertTrue(host.isFinishing());
        assertEquals(StartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
