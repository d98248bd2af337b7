/*
 * Checks what the store returns, not how it queries. The helpers build readings with fixed extra
 * columns and reference days at noon. addMarch gives three readings in the reference week, one the
 * week before and one the month before, inserted out of time order. The worked averages in the
 * tests show where truncation happens: a day or month averages the raw values and then drops the
 * fraction, while the week figures average daily values that were already truncated.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bloodpressure2.BloodPressureDatabase;
import model.BloodPressureReading;

/** The store's rules, on readings around Wednesday 11 March 2026 (weeks run Sunday to Saturday). */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureDatabaseTest {

    /**
     * A new store per test instance. Robolectric gives each test a fresh application, so the table
     * starts empty, which the get(0) and isEmpty checks rely on.
     */
    final BloodPressureDatabase store = new BloodPressureDatabase(RuntimeEnvironment.getApplication());

    static Date day(String ddMM) throws Exception {
        // Every reference day is noon of the given day. The store is expected to match whole days,
        // so a 07:00 PM reading still counts for that day.
        return new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US).parse(ddMM + "/2026 12:00 PM");
    }

    void add(String f, String c, String dateTime) {
        // Fills the extra columns in constructor order: pulse "0", height "0.0", height unit "cm",
        // empty weight, weight unit "00", mood "3", and empty ari and notes. The upgrade test
        // checks that mood and height unit survive.
        store.addReading(new BloodPressureReading("0", f, c, dateTime, "0.0", "cm", "", "00", "3", "", ""));
    }

    void addMarch() {
        // Insertion order differs from time order, since the two oldest readings are added last.
        // This lets the newest-first test tell sorting apart from insertion order.
        add("98.6", "37.0", "09/03/2026 08:00 AM");
        add("99.5", "37.5", "11/03/2026 09:00 AM");
        add("100.4", "38.0", "11/03/2026 07:00 PM");
        add("97.7", "36.5", "04/03/2026 10:00 AM");
        add("96.8", "36.0", "20/02/2026 10:00 AM");
    }

    static List<String> systolic(List<BloodPressureReading> readings) {
        List<String> values = new ArrayList<>();
        for (BloodPressureReading reading : readings) {
            values.add(reading.getSystolic());
        }
        return values;
    }

    @Test
    public void addGetUpdateAndDelete() {
        add("98.6", "37.0", "09/03/2026 08:00 AM");
        BloodPressureReading stored = store.getAllReadings().get(0);
        BloodPressureReading read = store.getReading(stored.getId());
        assertEquals("98.6", read.getSystolic());
        assertEquals("37.0", read.getDiastolic());
        assertEquals("09/03/2026 08:00 AM", read.getDateTime());
        assertEquals("cm", read.getHeightUnit());
        assertEquals("3", read.getMood());

        read.setSystolic("99.1");
        read.setNotes("evening");
        // updateReading returns the number of rows changed, so 1 means the row was found by its
        // id.
        assertEquals(1, store.updateReading(read));
        assertEquals("99.1", store.getReading(stored.getId()).getSystolic());
        assertEquals("evening", store.getAllReadings().get(0).getNotes());

        store.deleteReading(read);
        assertTrue(store.getAllReadings().isEmpty());
        add("98.6", "37.0", "09/03/2026 08:00 AM");
        store.deleteReadingById(store.getAllReadings().get(0).getId());
        assertTrue(store.getAllReadings().isEmpty());
    }

    @Test
    public void anUpgradeKeepsEveryReadingWithAllItsColumns() {
        add("98.6", "37.0", "09/03/2026 08:00 AM");
        store.onUpgrade(store.getWritableDatabase(), 1, 2);
        add("99.5", "37.5", "11/03/2026 09:00 AM");
        List<BloodPressureReading> all = store.getAllReadings();
        // The reading added after the upgrade comes first, so the older row survived and the
        // newest-first order still holds.
        assertEquals(List.of("99.5", "98.6"), systolic(all));
        assertEquals("3", all.get(1).getMood());
        assertEquals("cm", all.get(1).getHeightUnit());
    }

    @Test
    public void allReadingsComeNewestFirst() {
        addMarch();
        // The order follows the time of each reading, not insertion. The 07:00 PM reading on the
        // 11th comes first although it was inserted after the 09:00 AM one, and the earliest
        // reading comes last although it was inserted last.
        assertEquals(List.of("100.4", "99.5", "98.6", "97.7", "96.8"), systolic(store.getAllReadings()));
    }

    @Test
    public void dayAndMonthAveragesTruncateAndAnEmptyDayIsZero() throws Exception {
        addMarch();
        // The same day a year earlier belongs to neither that day nor that month.
        add("95.0", "35.0", "11/03/2025 09:00 AM");
        List<BloodPressureReading> all = store.getAllReadings();
        BloodPressureReading day = store.averageForDay(all, day("11/03"));
        // (99.5 + 100.4) / 2 = 99.95, truncated to 99. For °C, (37.5 + 38.0) / 2 = 37.75 gives 37.
        assertEquals("99", day.getSystolic());
        assertEquals("37", day.getDiastolic());
        assertEquals("0", day.getPulse());
        assertEquals("0", store.averageForDay(all, day("10/03")).getSystolic());

        // The four readings in the reference month give 396.2 / 4 = 99.05, which becomes 99.
        // Truncating each reading first would give 394 / 4 = 98.5, which becomes 98. The month
        // before holds only 96.8.
        assertEquals("99", store.averageForMonth(all, day("11/03")).getSystolic());
        assertEquals("37", store.averageForMonth(all, day("11/03")).getDiastolic());
        assertEquals("96", store.averageForMonth(all, day("01/02")).getSystolic());
    }

    @Test
    public void overallAverageKeepsOneDecimal() {
        addMarch();
        BloodPressureReading average = store.getOverallAverage();
        // All five readings: 493.0 / 5 = 98.6 and 185.0 / 5 = 37.0, kept to one decimal rather
        // than truncated.
        assertEquals("98.6", average.getSystolic());
        assertEquals("37.0", average.getDiastolic());
        assertEquals("0.0", average.getPulse());
    }

    @Test
    public void highestLowestAndNormalReadings() {
        assertEquals("0", store.getMaxSystolicReading().getSystolic());
        // On an empty store both calls still return a reading, holding "0" and "301".
        assertEquals("301", store.getMinSystolicReading().getSystolic());
        addMarch();
        assertEquals("100.4", store.getMaxSystolicReading().getSystolic());
        assertEquals("96.8", store.getMinSystolicReading().getSystolic());
        assertNull(store.getNormalReading());

        add("120", "80", "01/03/2026 08:00 AM");
        add("115", "78", "02/03/2026 08:00 AM");
        // Of the two readings added here, the one expected is 120 over 80, the earlier-dated one.
        assertEquals("120", store.getNormalReading().getSystolic());
    }

    @Test
    public void weekAveragesAverageTheDaysThatHaveReadings() throws Exception {
        addMarch();
        // Saturday the 7th closes the week before; the 10th holds this week's only pulse.
        store.addReading(new BloodPressureReading("80", "104.0", "40.0", "07/03/2026 10:00 AM"));
        store.addReading(new BloodPressureReading("72", "98.6", "37.0", "10/03/2026 08:00 AM"));
        // The week before (1 to 7 March) has the 4th (97) and the 7th (104); days without a pulse
        // are left out of the pulse average.
        BloodPressureReading weekBefore = store.getWeekAverage(day("11/03"));
        // (97 + 104) / 2 = 100.5, truncated to 100.
        assertEquals("100", weekBefore.getSystolic());
        assertEquals("80", weekBefore.getPulse());
        // From the 11th back to Sunday the 8th: the 11th (99), the 10th (98) and the 9th (98).
        BloodPressureReading weekToDate = store.getWeekToDateAverage(day("11/03"));
        // (99 + 98 + 98) / 3 = 98.33 gives 98. Averaging the untruncated days (99.95, 98.6 and
        // 98.6) would give 99.05, which becomes 99.
        assertEquals("98", weekToDate.getSystolic());
        assertEquals("37", weekToDate.getDiastolic());
        assertEquals("72", weekToDate.getPulse());
    }

    @Test
    public void dailyAveragesAndReadingsForADay() throws Exception {
        addMarch();
        add("95.0", "35.0", "11/03/2025 09:00 AM");
        // Daily averages come newest day first, and only for days that have readings. The week
        // holds the 11th and the 9th, the month adds the 4th, and the reading from a year earlier
        // is left out of both.
        assertEquals(List.of("99", "98"), systolic(store.getDailyAveragesForWeek(day("11/03"))));
        assertEquals(List.of("99", "98", "97"), systolic(store.getDailyAveragesForMonth(day("11/03"))));
        // A day's raw readings, newest first.
        assertEquals(List.of("100.4", "99.5"), systolic(store.getReadingsForDay(day("11/03"))));
        assertTrue(store.getReadingsForDay(day("12/03")).isEmpty());
    }
}
