/*
 * Builds the save screen and checks that clicking linL1 starts PuzzleActiviti and finishes the
 * save screen, so the picker replaces it instead of sitting above it.
 */
package com.zenvanix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenvanix.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    @Test
    public void newPuzzleOpensThePicker() {
        // setup() brings the activity to resumed, so its views accept clicks.
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        activity.findViewById(R.id.linL1).performClick();
        assertEquals(PuzzleActiviti.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
