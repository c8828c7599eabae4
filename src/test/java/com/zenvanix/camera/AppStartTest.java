/*
 * Checks the start-up wiring: Robolectric creates the application as App, which AdMananger already
 * holds as its context, and the package's launcher intent names StartActivity. Building
 * StartActivity from that intent shows both its pv_magic view and its ad container.
 */
package com.zenvanix.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import a.a.ad.AdMananger;

import android.app.Application;
import android.content.Intent;

import com.zenvanix.camera.startuppage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsStartActivityAfterTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // assertSame requires the very application instance, not just an equal context.
        assertSame(app, AdMananger.getInstance().getAppContext());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.pv_magic).isShown());
        assertTrue(activity.findViewById(R.id.ad_container).isShown());
    }
}
