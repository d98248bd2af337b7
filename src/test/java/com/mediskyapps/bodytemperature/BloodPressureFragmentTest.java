/*
 * Robolectric tests of the statistics fragment. Each test seeds the store with readings dated
 * relative to today, launches the launcher, taps the statistics tab and inspects the fragment's
 * views, chart data and drawables. Expected figures come either from fixed arithmetic on the
 * seeded values or from the same store calls the screen relies on, so the week and month checks
 * hold on whatever weekday or month boundary the run falls. The chart checks assume the line data
 * sets keep a fixed order.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bloodpressure2.BloodPressureDatabase;
import model.BloodPressureReading;

/** The statistics screen over readings from today, yesterday, a week ago and forty days ago. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureFragmentTest {

    final BloodPressureDatabase store = new BloodPressureDatabase(RuntimeEnvironment.getApplication());
    TabbedMainNewActivity activity;

    void add(int daysAgo, String f, String c) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        // Sets the hour to midnight but keeps the current minutes. Formatting in the US locale
        // keeps AM and PM in English, matching the other tests.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        String dateTime = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US).format(calendar.getTime());
        store.addReading(new BloodPressureReading("0", f, c, dateTime));
    }

    View open() {
        // One reading per day, stored before launch: forty days ago 98.6, a week ago 95.0,
        // yesterday 99.5 and today 100.4.
        add(40, "98.6", "37.0");
        add(7, "95.0", "35.0");
        add(1, "99.5", "37.5");
        add(0, "100.4", "38.0");
        activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_statistics).performClick();
        return TabbedMainNewActivityTest.shown(activity).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A period block: "this" against "last", as the store gives them. */
    static void assertComparison(View root, String period, BloodPressureReading now, BloodPressureReading last) {
        // Views are found by name, such as "weekSysDiffView" and "weekSysArrow", so one helper
        // serves every period's block.
        int id = root.getResources().getIdentifier(period + "SysDiffView", "id", root.getContext().getPackageName());
        int arrow = root.getResources().getIdentifier(period + "SysArrow", "id", root.getContext().getPackageName());
        int a = Integer.parseInt(now.getSystolic());
        int b = Integer.parseInt(last.getSystolic());
        // Only a nonzero change between nonzero values has an expected difference and arrow here,
        // so these cases are left unchecked.
        if (a == 0 || b == 0 || a == b) {
            return;
        }
        // The shown difference is the unsigned gap between the truncated values. For example, 101
        // against 98 shows 3 with the up arrow.
        assertEquals(String.valueOf(Math.abs(a - b)), text(root, id));
        assertEquals(a > b ? R.drawable.up_arrow : R.drawable.down_arrow, image(root, arrow));
    }

    @Test
    public void showsCountsAndComparisons() {
        View root = open();
        assertEquals("4", text(root, R.id.recordCountView));
        // Two of the four readings fall in the normal band and one each in high and low. The word
        // "times" is part of the text even for a count of 1.
        assertEquals("2 times", text(root, R.id.normalCountView));
        assertEquals("1 times", text(root, R.id.highCountView));
        assertEquals("1 times", text(root, R.id.lowCountView));

        // Today 100 °F / 38 °C against yesterday 99 / 37: up by 1, 1 * 100 / 99 gives 1.0 % and 1 * 100 / 37 2.7 %.
        assertEquals(View.VISIBLE, root.findViewById(R.id.todayChangeLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.todayNoDataView).getVisibility());
        assertEquals("100", text(root, R.id.todayCompareSysView));
        assertEquals("1", text(root, R.id.todaySysDiffView));
        assertEquals("(1.0%)", text(root, R.id.todaySysPerView));
        // A rise is shown in red, while the next test expects green for a fall.
        assertEquals(Color.RED, ((TextView) root.findViewById(R.id.todaySysDiffView)).getCurrentTextColor());
        assertEquals(R.drawable.up_arrow, image(root, R.id.todaySysArrow));
        assertEquals("1", text(root, R.id.todayDiaDiffView));
        assertEquals("(2.7%)", text(root, R.id.todayDiaPerView));

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        List<BloodPressureReading> all = store.getAllReadings();
        // This week (today, and yesterday unless today is Sunday) against the week before (a week ago).
        BloodPressureReading thisWeek = store.getWeekToDateAverage(new Date());
        assertEquals(View.VISIBLE, root.findViewById(R.id.weekChangeLayout).getVisibility());
        assertEquals(thisWeek.getSystolic(), text(root, R.id.weekCompareSysView));
        // Both sides come from the same store calls, so this holds on any weekday.
        assertComparison(root, "week", thisWeek, store.getWeekAverage(new Date()));
        // A month ago may or may not hold the older readings, so the pair comes from the store.
        // assertComparison skips it when either month is empty.
        assertComparison(root, "month", store.averageForMonth(all, new Date()), store.averageForMonth(all, lastMonth.getTime()));
        assertEquals("100.4", text(root, R.id.todaySysView));
        // 95.0 is the lowest of the four values, shown with its decimal as stored.
        assertEquals("95.0", text(root, R.id.yearSysView));

        // Slices from the lowest readings to the highest, each named for its range.
        PieDataSet slices = ((PieChart) root.findViewById(R.id.pieChart)).getData().getDataSetByIndex(0);
        float[] counts = {1, 2, 1, 0};
        String[] labels = {"Very low", "Low", "High", ""};
        for (int i = 0; i < 4; i++) {
            // Counts and labels are matched position by position with zero tolerance. The fourth
            // slice expects 0 and a blank label.
            assertEquals(counts[i], slices.getEntryForIndex(i).c(), 0);
            assertEquals(labels[i], slices.getEntryForIndex(i).g());
        }
    }

    @Test
    public void aDropShowsTheDownArrow() {
        // Yesterday 100.4 and today 98.6 truncate to 100 and 98: a fall of 2, and 2 * 100 / 100 =
        // 2.0 % against yesterday's value.
        add(1, "100.4", "38.0");
        add(0, "98.6", "37.0");
        activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_statistics).performClick();
        View root = TabbedMainNewActivityTest.shown(activity).getView();
        assertEquals("2", text(root, R.id.todaySysDiffView));
        assertEquals(Color.GREEN, ((TextView) root.findViewById(R.id.todaySysDiffView)).getCurrentTextColor());
        assertEquals(R.drawable.down_arrow, image(root, R.id.todaySysArrow));
        assertEquals("(2.0%)", text(root, R.id.todaySysPerView));
    }

    @Test
    public void withNoReadingsTheEmptyViewsShow() {
        activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_statistics).performClick();
        View root = TabbedMainNewActivityTest.shown(activity).getView();
        assertEquals("0", text(root, R.id.recordCountView));
        assertEquals("0 times", text(root, R.id.normalCountView));
        assertEquals(View.VISIBLE, root.findViewById(R.id.pieEmptyImage).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyChartLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.todayNoDataView).getVisibility());
        // With no readings at all, noRecordsLayout stays hidden while the per-chart empty views
        // show.
        assertEquals(View.GONE, root.findViewById(R.id.noRecordsLayout).getVisibility());
    }

    @Test
    public void eachFilterLoadsItsOwnSet() {
        View root = open();
        LineChart chart = root.findViewById(R.id.chart);
        // The button ids do not match the sets they load. Judging by the expected counts,
        // weekFilterButton shows today's readings, allFilterButton this week's daily averages,
        // monthFilterButton this month's, and yearFilterButton all readings.
        int[] buttons = {R.id.weekFilterButton, R.id.allFilterButton, R.id.monthFilterButton, R.id.yearFilterButton};
        // Today's readings: only today's; this week's daily averages: today, and yesterday unless today is
        // Sunday; this month's daily averages, as the store gives them; all readings.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 2;
        int[] expected = {1, week, store.getDailyAveragesForMonth(new Date()).size(), 4};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            assertEquals(expected[i], chart.getData().getDataSetByIndex(0).getEntryCount());
            // The clicked button takes the btn_green background.
            assertEquals(R.drawable.btn_green,
                    shadowOf(root.findViewById(buttons[i]).getBackground()).getCreatedFromResId());
        }
    }

    /** A line and its values are shown together, or hidden together. */
    static void assertShown(boolean shown, LineDataSet set) {
        assertEquals(shown, set.isVisible());
        assertEquals(shown, set.isDrawValuesEnabled());
    }

    @Test
    public void theCheckBoxesShowAndHideTheirLines() {
        View root = open();
        LineChart chart = root.findViewById(R.id.chart);
        CheckBox fahrenheit = root.findViewById(R.id.systolicCheck);
        // Unchecking °F hides set 0 and its value labels and leaves the other two sets as they
        // were.
        fahrenheit.performClick();
        // The sets stand as °F, °C, Pulse.
        LineDataSet f = chart.getData().getDataSetByIndex(0);
        assertShown(false, f);
        assertShown(true, chart.getData().getDataSetByIndex(1));
        assertShown(true, chart.getData().getDataSetByIndex(2));
        fahrenheit.performClick();
        assertShown(true, f);

        // With °F unchecked again, switching filters rebuilds the chart with all three sets shown
        // and every box checked, so a hidden line does not carry over to the new filter.
        fahrenheit.performClick();
        root.findViewById(R.id.monthFilterButton).performClick();
        int[] boxes = {R.id.systolicCheck, R.id.diastolicCheck, R.id.pulseCheck};
        for (int i = 0; i < 3; i++) {
            assertShown(true, chart.getData().getDataSetByIndex(i));
            assertTrue(((CheckBox) root.findViewById(boxes[i])).isChecked());
        }
    }
}
