/*
 * Robolectric tests for the scan screen, which the main activity opens on. Holding a touch on the
 * scan area runs a sweep. When the sweep ends, the screen shows one entry of `ScanFragment`'s
 * paired `fahrenheitValues` and `celsiusValues` tables, runs the ad flow and shows a result icon.
 * The icon opens a dialog whose OK button stores the reading and switches to the readings list.
 * The sound and vibrate toggles write to `fragment.prefs`. `setUp` registers the four scan sounds
 * with the media-player shadow before the activity starts, so playback can be prepared.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bloodpressure.EntryListFragment;
import app.bloodpressure.ScanFragment;
import app.bloodpressure2.BloodPressureDatabase;
import model.BloodPressureReading;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    TabbedMainNewActivity activity;
    ScanFragment fragment;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // `ShadowMediaPlayer` looks media up by data source and fails to prepare an unregistered
        // one. Each raw sound is registered under its android.resource URI with a 100 ms duration
        // and no preparation delay.
        for (int raw : new int[]{R.raw.scan_start, R.raw.scan_reverse, R.raw.scan_click, R.raw.scan_success}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                    Uri.parse("android.resource://" + context.getPackageName() + "/" + raw)),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        fragment = (ScanFragment) TabbedMainNewActivityTest.shown(activity);
    }

    /**
     * The down time and the event time are both the current uptime. Going through
     * `dispatchTouchEvent` lets the view's own touch handling receive the event at (20, 20).
     */
    void touch(int action) {
        activity.findViewById(R.id.scan_area).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20, 20, 0));
    }

    /**
     * Advances the main looper clock by 6 s, past the sweep, while the finger stays down; no
     * `ACTION_UP` is ever sent.
     */
    void holdUntilTheSweepEnds() {
        touch(MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The index of the shown °F value in the table. */
    int shownIndex() {
        String shown = text(activity.getWindow().getDecorView(), R.id.valueText);
        for (int i = 0; i < fragment.fahrenheitValues.length; i++) {
            // Locale.US fixes the decimal point, so for example 98.6 formats as "98.6" and can
            // match the shown text. The first matching index wins.
            if (String.format(Locale.US, "%.1f", fragment.fahrenheitValues[i]).equals(shown)) {
                return i;
            }
        }
        throw new AssertionError("not a table value: " + shown);
    }

    List<BloodPressureReading> stored() {
        // A fresh database object on the activity, used to read back what the fragment stored.
        return new BloodPressureDatabase(activity).getAllReadings();
    }

    @Test
    public void holdingUntilTheSweepEndsShowsAReadingAndRunsTheAd() {
        holdUntilTheSweepEnds();
        int i = shownIndex();
        View root = activity.getWindow().getDecorView();
        // The °C text comes from the same table index as the °F text, formatted the same way.
        assertEquals(String.format(Locale.US, "%.1f", fragment.celsiusValues[i]), text(root, R.id.valueText2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.result_icon).getVisibility());
        assertEquals("Scan Successful ...!", text(root, R.id.statusText));
        // The ad was loaded, shown and dismissed, and the scan area is usable again.
        assertEquals(3, ShadowLog.getLogsForTag("Simulation").size());
        // The scan area is enabled again and the loading view is gone once the ad flow ends.
        assertTrue(root.findViewById(R.id.scan_area).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void theTwoTablesGiveTheSameTemperature() {
        assertEquals(fragment.fahrenheitValues.length, fragment.celsiusValues.length);
        for (int i = 0; i < fragment.fahrenheitValues.length; i++) {
            // Checks each pair with °C = (°F − 32) × 5 / 9 within 0.05, which allows for
            // one-decimal rounding; for example 100.4 gives exactly 38.0.
            assertEquals((fragment.fahrenheitValues[i] - 32) * 5 / 9, fragment.celsiusValues[i], 0.05);
        }
    }

    @Test
    public void releasingEarlyFails() {
        // Frames then come with the clock, so the sweep (about 4.8 s) is under way after a second.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        touch(MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The release comes about one second into the sweep. The following idle runs whatever the
        // release posted, leaving the failure message, "00" in both value fields and a hidden
        // result icon.
        touch(MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.msg_scan_fail), text(root, R.id.statusText));
        assertEquals("00", text(root, R.id.valueText));
        assertEquals("00", text(root, R.id.valueText2));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.result_icon).getVisibility());
    }

    @Test
    public void resultDialogShowsTheReadingAndOkStoresIt() {
        holdUntilTheSweepEnds();
        int i = shownIndex();
        activity.findViewById(R.id.result_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Date now = new Date();
        // The date must match today in the US-locale long form. The time is only matched against a
        // pattern because its minute is not fixed.
        assertEquals(new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US).format(now), text(root, R.id.tvDate));
        assertTrue(text(root, R.id.tvTime).matches("\\d\\d:\\d\\d [AP]M"));
        // These texts use Java's default double-to-string form, for example "98.6 °F", while the
        // stored values below use `%.1f`.
        assertEquals(fragment.fahrenheitValues[i] + " °F", text(root, R.id.tvTemp));
        assertEquals(fragment.celsiusValues[i] + " °C", text(root, R.id.tvUnit));
        assertEquals("NORMAL", text(root, R.id.tvStatus));

        // OK closes the dialog, stores exactly one reading with °F as systolic and °C as
        // diastolic, and leaves the readings list on screen.
        root.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        List<BloodPressureReading> readings = stored();
        assertEquals(1, readings.size());
        assertEquals(String.format(Locale.US, "%.1f", fragment.fahrenheitValues[i]), readings.get(0).getSystolic());
        assertEquals(String.format(Locale.US, "%.1f", fragment.celsiusValues[i]), readings.get(0).getDiastolic());
        assertTrue(TabbedMainNewActivityTest.shown(activity) instanceof EntryListFragment);
    }

    @Test
    public void cancelStoresNothing() {
        holdUntilTheSweepEnds();
        activity.findViewById(R.id.result_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without writing anything.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void togglesFlipTheirStoredSetting() {
        // `toggles` and `keys` are paired by index. Each `getBoolean` default is the opposite of
        // the expected value, so an assertion passes only if the click actually wrote the key.
        int[] toggles = {R.id.sound_toggle, R.id.vibrate_toggle};
        String[] keys = {"sound", "vibrate"};
        for (int t = 0; t < toggles.length; t++) {
            ImageView toggle = activity.findViewById(toggles[t]);
            toggle.performClick();
            assertFalse(fragment.prefs.getBoolean(keys[t], true));
            assertEquals(R.drawable.toggle_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
            toggle.performClick();
            assertTrue(fragment.prefs.getBoolean(keys[t], false));
            assertNotEquals(R.drawable.toggle_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        }
    }
}
