/*
 * Checks two exits from MainActivity: btn_puzzle starts PuzzleActiviti, and back starts
 * ResultActivity with action "main" and finishes. That "main" action is what makes ResultActivity
 * show the exit dialog tested in MyExitTipDialogTest.
 */
package com.zenvanix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.wt.ResultActivity;

import android.content.Intent;

import com.zenvanix.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void controlOpensPuzzlePicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_puzzle).performClick();
        // The activity's own shadow records what it started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleActiviti.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOpensResultWithMainActionAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main", next.getStringExtra("action"));
        assertTrue(activity.isFinishing());
    }
}
