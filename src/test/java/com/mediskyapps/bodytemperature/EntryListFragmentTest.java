/*
 * Robolectric tests for the readings tab. Each test seeds readings through the shared `store`
 * field, then opens the main activity on that tab with `openList`, which also sets `activity`, so
 * `openList` must run before anything touches `activity`. The tests check row order and text, the
 * empty view, deleting by long press and confirm, and editing a reading through the editor screen
 * started from a row tap. Results are read back from `store`, so the tests rely on it reaching the
 * same data that the screens read and write.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mediskyapps.bodytemperature.activities.AdddataNewLay;
import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.bloodpressure2.BloodPressureDatabase;
import model.BloodPressureReading;

@RunWith(RobolectricTestRunner.class)
public class EntryListFragmentTest {

    /**
     * Built on the application context before any activity exists. Both the seeding helper and the
     * checks that run after UI actions go through this one instance.
     */
    final BloodPressureDatabase store = new BloodPressureDatabase(RuntimeEnvironment.getApplication());
    TabbedMainNewActivity activity;

    /**
     * Puts the °F text in the systolic slot and the °C text in the diastolic slot, as the later
     * getters read them back. The second reading has the later date, so in newest-first order it
     * takes row 0 and the 01/03 reading takes row 1.
     */
    void storeTwo() {
        store.addReading(new BloodPressureReading("0", "98.6", "37.0", "01/03/2026 08:00 AM"));
        store.addReading(new BloodPressureReading("0", "99.5", "37.5", "02/03/2026 09:30 PM"));
    }

    /**
     * `shown` idles the looper so the tab's fragment transaction runs. A ListView only creates its
     * child rows during layout, so without `layOut` every `getChildAt` would return null.
     */
    ListView openList() {
        activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_readings).performClick();
        TabbedMainNewActivityTest.shown(activity);
        ListView list = activity.findViewById(R.id.listView);
        TabbedMainNewActivityTest.layOut(list, 800);
        return list;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheReadingsNewestFirst() {
        storeTwo();
        ListView list = openList();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        // The adapter count matches the number of stored readings. The row texts below show that
        // the adapter appends " °F" and " °C" to the stored value strings.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("02/03/2026 09:30 PM", text(first, R.id.entry_date));
        assertEquals("99.5 °F", text(first, R.id.entry_fahrenheit));
        assertEquals("37.5 °C", text(first, R.id.entry_celsius));
        assertEquals("01/03/2026 08:00 AM", text(list.getChildAt(1), R.id.entry_date));
    }

    @Test
    public void showsTheEmptyViewWithNoReadings() {
        ListView list = openList();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    /**
     * Always acts on position 0, the newest reading still listed. The looper is idled after the
     * positive button is pressed so that work posted by the delete finishes before the caller
     * asserts.
     */
    void answerYes(ListView list) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressAndYesDeletesTheReading() {
        storeTwo();
        ListView list = openList();
        answerYes(list);
        // After one delete only the 98.6 reading is left, which shows that position 0 pointed at
        // the newer 99.5 reading.
        List<BloodPressureReading> left = store.getAllReadings();
        assertEquals(1, left.size());
        assertEquals("98.6", left.get(0).getSystolic());
        assertEquals(1, list.getAdapter().getCount());

        // The list now holds a single row, so the second delete empties the store, and the screen
        // must swap the list for the empty view.
        answerYes(list);
        assertTrue(store.getAllReadings().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    /**
     * Taps row 1, the older reading. `store.getAllReadings().get(1)` names that same reading, so
     * the store also returns readings newest first. The editor is built by hand from the captured
     * intent because Robolectric records the started activity but does not launch it.
     */
    AdddataNewLay openEditorFromTheList() {
        storeTwo();
        ListView list = openList();
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdddataNewLay.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(store.getAllReadings().get(1).getId()), intent.getStringExtra("id"));
        return Robolectric.buildActivity(AdddataNewLay.class, intent).setup().get();
    }

    @Test
    public void tapOpensTheEditorAndSaveUpdatesThatReading() {
        AdddataNewLay editor = openEditorFromTheList();
        TextView fahrenheit = editor.findViewById(R.id.edit_fahrenheit);
        // The editor opens filled with the tapped reading's stored °F value.
        assertEquals("98.6", fahrenheit.getText().toString());
        fahrenheit.setText("100.4");
        ((TextView) editor.findViewById(R.id.edit_celsius)).setText("38.0");
        ((TextView) editor.findViewById(R.id.edit_notes)).setText("after a walk");
        editor.findViewById(R.id.btn_save).performClick();

        // A successful save finishes the editor. It writes °F, °C and notes into the tapped
        // reading only; the newer 99.5 reading at index 0 stays as it was.
        assertTrue(editor.isFinishing());
        BloodPressureReading edited = store.getAllReadings().get(1);
        assertEquals("100.4", edited.getSystolic());
        assertEquals("38.0", edited.getDiastolic());
        assertEquals("after a walk", edited.getNotes());
        assertEquals("99.5", store.getAllReadings().get(0).getSystolic());
    }

    @Test
    public void anEmptyValueIsRefused() {
        AdddataNewLay editor = openEditorFromTheList();
        ((TextView) editor.findViewById(R.id.edit_celsius)).setText("");
        editor.findViewById(R.id.btn_save).performClick();

        // With the °C field blank, the save is refused: the editor stays open, a toast explains
        // why, and the stored 37.0 is unchanged.
        assertFalse(editor.isFinishing());
        assertEquals("Enter both °F and °C.", ShadowToast.getTextOfLatestToast());
        assertEquals("37.0", store.getAllReadings().get(1).getDiastolic());
    }
}
