/*
 * Robolectric tests for tab navigation in the main activity, plus two static helpers that the
 * other test classes use. `shown` idles the main looper and then returns the fragment in the
 * container. `layOut` measures and lays out a view at a fixed 480 px width so that list views
 * create their rows. The test starts on the scan screen, then clicks each tab in turn and checks
 * which fragment appears.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bloodpressure.AboutFragment;
import app.bloodpressure.BloodPressureFragment;
import app.bloodpressure.EntryListFragment;
import app.bloodpressure.KnowledgeFragment;
import app.bloodpressure.ScanFragment;

@RunWith(RobolectricTestRunner.class)
public class TabbedMainNewActivityTest {

    static Fragment shown(TabbedMainNewActivity activity) {
        // Fragment transactions started by a tab click run only when the main looper is idled;
        // without this, the previous screen's fragment would be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Measures and lays out a list so that it makes its rows. */
    static void layOut(View view, int height) {
        // `EXACTLY` specs force a 480 px width and the given height, regardless of what the view
        // would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    @Test
    public void opensOnTheScanScreenAndEachTabShowsItsScreen() {
        TabbedMainNewActivity activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        assertTrue(shown(activity) instanceof ScanFragment);
        assertTrue(activity.findViewById(R.id.scan_area).isShown());

        // `tabs` and `screens` are paired by index. The loop ends on `tab_scan` to check that
        // going back to the first screen works; `isShown` requires the fragment's view to be
        // attached and visible.
        int[] tabs = {R.id.tab_readings, R.id.tab_statistics, R.id.tab_knowledge, R.id.tab_about, R.id.tab_scan};
        Class<?>[] screens = {EntryListFragment.class, BloodPressureFragment.class, KnowledgeFragment.class,
                AboutFragment.class, ScanFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment fragment = shown(activity);
            assertEquals(screens[i], fragment.getClass());
            assertTrue(fragment.getView().isShown());
        }
    }
}
