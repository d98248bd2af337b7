/*
 * Shows a blood pressure dashboard in a Fragment, with summary values, day, week and month
 * changes, a pie chart of readings grouped by systolicCategory, and a line chart with systolic,
 * diastolic and pulse series. onCreate loads the full reading list and the aggregate readings from
 * BloodPressureDatabase into fields. onCreateView then reads those fields to fill the views, calls
 * updatePieChart and setupChart, and wires the checkboxes and filter buttons, so onCreate must
 * have run first. The records field is the shared state: onResume and the filter buttons replace
 * it, and each setupChart call passes it through populateLineChart, which reverses it in place and
 * reassigns the three data set fields the checkboxes act on. Readings arrive as text and are
 * parsed as float, double or int where they are used, so malformed text throws.
 */
package app.bloodpressure;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.bloodpressure2.BloodPressureDatabase;
import model.BloodPressureReading;

import com.mediskyapps.bodytemperature.R;

public class BloodPressureFragment extends Fragment {
    /**
     * Maps a value to a slot from 0 to 3 through nested thresholds, each checked with a strict
     * greater-than: above 104 gives 0, above 99.6 up to 104 gives 1, above 96.5 up to 99.6 gives
     * 2, and 96.5 or less gives 3. For example 120 gives 0, 100 gives 1, 98 gives 2, and exactly
     * 96.5 gives 3. updatePieChart uses the result directly as an index into its four-slot counter
     * array, so any new return value must stay within 0 to 3.
     */
    public static int systolicCategory(double valueF) {
        if (valueF > 96.5)
        {
            if (valueF > 99.6) {
                if (valueF > 104)
                    return 0;
                else
                    return 1;
            }
            return 2;
        } else
            return 3;
    }
    LinearLayout chartContainer;
    CheckBox systolicCheck, pulseCheck, diastolicCheck;
    TextView todaySysView, todayPulseView, todayDiaView;
    SharedPreferences prefs;
    int[] sampleValues = new int[]{10, 20, 30, 15, 25};
    TextView weekSysView, weekDiaView, weekPulseView, selectedDiaView, selectedPulseView, selectedSysView;
    TextView minPulseView, avgPulseView, recentSysView, recentDiaView, olderSysView, olderDiaView, midSysView, maxPulseView, midDiaView;
    TextView yearSysView, yearDiaView, yearPulseView, monthSysView, monthDiaView, monthPulseView;
    LinearLayout emptyChartLayout;
    Button yearFilterButton;
    Button monthFilterButton;
    boolean initialized;
    Button weekFilterButton;
    Button allFilterButton;
    TextView recordCountView;
    TextView normalCountView;
    TextView highCountView;
    TextView lowCountView;
    LinearLayout noRecordsLayout;
    /**
     * Set to records.size() in onCreateView just before the pie chart is built, and both pie
     * formatters divide by it. The filter buttons and onResume replace records without updating
     * this count.
     */
    int recordCount;
    /**
     * Chooses the x-axis label form in populateLineChart. Only weekFilterButton sets it to true,
     * and onResume leaves it unchanged.
     */
    boolean weekMode;
    BloodPressureDatabase dataManager;
    /**
     * Shared by the line chart, the pie counts and the pulse scan in onCreateView. onCreate,
     * onResume and each filter button replace it, and populateLineChart reverses it in place.
     */
    List<BloodPressureReading> records;
    PieChart pieChart;
    ImageView pieEmptyImage;
    /**
     * Aggregate readings returned by the database helper and read as text through their getters.
     * onCreate fills them and onResume fills them again. onCreateView dereferences them without
     * null checks, except for the fallback applied to selectedStats.
     */
    BloodPressureReading yesterdayStats, todayStats, lastWeekStats, allTimeStats, minStats, selectedStats, maxStats, thisWeekStats, thisMonthStats, lastMonthStats;
    /**
     * The three line sets are reassigned on every populateLineChart call. The checkbox listeners
     * read these fields when they fire, so they always act on the sets currently on the chart.
     */
    LineDataSet diastolicSet;
    LineDataSet pulseSet;
    LineDataSet systolicSet;
    private LineChart lineChart;

    /**
     * Builds the three line series from records and installs them on lineChart, replacing any
     * earlier data. Each record becomes one x position, counted from 0 in list order after the
     * reversal below. The same index keys the labels list that the x-axis formatter reads, so
     * labels and points stay paired. lineChart must already be assigned.
     */
    private void populateLineChart() {
        // A new list is made on each call and captured by a formatter that is also new, so a
        // rebuilt chart never reads labels from an earlier build.
        final ArrayList<String> labels = new ArrayList<>();

        DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
        DateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.US);
        DateFormat dateFullFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);

        Date recTime;
        String timeFormatted;
        // collections
        ArrayList<Entry> valuesSys = new ArrayList<Entry>();
        ArrayList<Entry> valuesDia = new ArrayList<Entry>();
        ArrayList<Entry> valuesPulse = new ArrayList<Entry>();

        // Collections.reverse works on the list itself, not a copy, so the new order stays in the
        // shared field after this method returns. The element that was last before the call
        // becomes x position 0.
        Collections.reverse(records);


        int i = 0;
        for (BloodPressureReading rec : records) {

            // Both branches parse the date the same way and differ only in label form: time of day
            // when weekMode is set, day and month otherwise. If parse throws ParseException, the
            // stack trace is printed, recTime stays null and requireNonNull throws
            // NullPointerException, so one malformed date stops the whole chart build.
            if (weekMode) {
                recTime = null;
                try {
                    recTime = dateFullFormat.parse(rec.getDateTime());
                } catch (ParseException ex2) {
                    ex2.printStackTrace();
                }
                timeFormatted = timeFormat.format(Objects.requireNonNull(recTime));
                labels.add(timeFormatted);
            } else {
                recTime = null;
                try {
                    recTime = dateFullFormat.parse(rec.getDateTime());
                } catch (ParseException ex2) {
                    ex2.printStackTrace();
                }
                timeFormatted = dateFormat.format(Objects.requireNonNull(recTime));
                labels.add(timeFormatted);
            }


            // parseFloat throws NumberFormatException on empty or non-numeric text, so diastolic
            // and systolic must always hold a number, unlike pulse below.
            valuesDia.add(new Entry(i, Float.parseFloat(rec.getDiastolic())));


            valuesSys.add(new Entry(i, Float.parseFloat(rec.getSystolic())));

            // matches("") is true only for the empty string, so a reading without a pulse is
            // skipped while i still advances. The pulse line can then have gaps in x: for three
            // records where the middle one has no pulse, its entries sit at x 0 and 2, still
            // aligned with the other two lines.
            if (!rec.getPulse().matches("")) {
                valuesPulse.add(new Entry(i, Float.parseFloat(rec.getPulse())));
            }

            i++;

        }


        // setupChart runs this method and then changes some of these axis settings. Its later
        // setPosition(BOTTOM) call replaces the TOP_INSIDE set here.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.i(10f);
        xAxis.h(Color.WHITE);
        xAxis.J(false);
        xAxis.K(true);
        xAxis.h(Color.rgb(255, 192, 56));
        xAxis.I(true);
        xAxis.M(1f);
        // Turns an x position back into its label by truncating it to int. Any value outside 0 to
        // size minus 1 gives an empty string, so ticks past either end stay blank. With five
        // labels, 2.7 shows labels.get(2) and 5.0 shows nothing.
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                String val = "";

                if (labels == null || labels.size() == 0)
                    return val;

                if ((int) value >= 0 && (int) value < labels.size())
                    val = labels.get((int) value);

                return val;
            }
        });

        // The set wraps valuesSys as its entries, and its label string is the name the chart
        // legend shows for it.
        systolicSet = new LineDataSet(valuesSys, "°F");

        systolicSet.p0(Color.RED);
        systolicSet.B0(Color.RED);
        systolicSet.z0(2);
        systolicSet.E0(5f);
        systolicSet.D0(3f);
        systolicSet.F0(true);
        systolicSet.C0(Color.WHITE);
        systolicSet.q(14f);
        systolicSet.P(Color.WHITE);
        systolicSet.r0(true);
        systolicSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Systolic point text is the full float text, so a value of 120 prints as "120.0".
        systolicSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(value);
            }
        });


        pulseSet = new LineDataSet(valuesPulse, "Pulse");
        pulseSet.p0(Color.parseColor("#ff136ba8"));
        pulseSet.B0(Color.parseColor("#ff136ba8"));
        pulseSet.z0(2);
        pulseSet.E0(5f);
        pulseSet.D0(3f);
        pulseSet.F0(true);
        pulseSet.C0(Color.WHITE);
        pulseSet.q(14f);
        pulseSet.P(Color.WHITE);
        pulseSet.r0(true);
        pulseSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Pulse point text casts to int, which truncates rather than rounds: 72.9 prints as "72".
        pulseSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });


        diastolicSet = new LineDataSet(valuesDia, "°C");


        diastolicSet.p0(Color.parseColor("#ff43d02b"));
        diastolicSet.B0(Color.parseColor("#ff43d02b"));
        diastolicSet.z0(2);
        diastolicSet.E0(5f);
        diastolicSet.F0(true);
        diastolicSet.D0(3f);
        diastolicSet.C0(Color.WHITE);
        diastolicSet.q(14f);
        diastolicSet.P(Color.WHITE);
        diastolicSet.r0(true);
        // Diastolic uses HORIZONTAL_BEZIER, while systolic and pulse use CUBIC_BEZIER.
        diastolicSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        diastolicSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(value);
            }
        });

        // The order of the adds fixes each set's index inside LineData: 0 is systolic, 1 is
        // diastolic and 2 is pulse. Because setData replaces the chart's data, changes the
        // checkboxes made to the previous sets are dropped with them.
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(systolicSet); // add the data sets
        dataSets.add(diastolicSet);
        dataSets.add(pulseSet);

// create a data object with the data sets
        LineData data = new LineData(dataSets);

// set data
        lineChart.setData(data);

    }

    /**
     * Writes three counts through the same f_time format string with Locale.US. updatePieChart
     * passes slot 2 as normal, slots 0 and 1 summed as high, and slot 3 as low, or all zeros for
     * the empty state.
     */
    private void setCountLabels(int normal, int high, int low) {

        normalCountView.setText(String.format(Locale.US, getString(R.string.f_time), normal));

        highCountView.setText(String.format(Locale.US, getString(R.string.f_time), high));

        lowCountView.setText(String.format(Locale.US, getString(R.string.f_time), low));
    }

    /**
     * Rebuilds the line chart from the current records and weekMode, then applies legend, touch,
     * scaling, axis and background settings. onCreateView, onResume and every filter button call
     * it, and each call runs populateLineChart, which reverses records in place each time.
     * lineChart must have been found in onCreateView before this runs.
     */
    public void setupChart() {


        // Both callbacks are empty, so selecting or clearing a point changes nothing outside the
        // chart's own drawing.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
            }
        });

        lineChart.setDrawGridBackground(false);

        // Data is installed before the legend and axis settings below, so those settings are
        // applied to the sets that were just built.
        populateLineChart();

        Legend l = lineChart.getLegend();

        // modify the legend ...
        l.h(Color.BLACK);
        l.setForm(Legend.LegendForm.CIRCLE);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        XAxis xAxis = lineChart.getXAxis();
        xAxis.R(false);
        xAxis.h(Color.BLACK);
        leftAxis.F();
        leftAxis.G(0f);
        leftAxis.h(Color.BLACK);
        leftAxis.k(10f, 10f, 0f);
        leftAxis.c0(false);
        leftAxis.L(true);
        lineChart.getAxisRight().g(false);

        // The last position call wins, so this BOTTOM replaces the TOP_INSIDE that
        // populateLineChart set.
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        lineChart.setBackgroundResource(R.color.chart_bg);
        lineChart.c(1000, Easing.a);
        lineChart.Q(0, 0);
        lineChart.getDescription().g(false);
        lineChart.y();

        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.setNoDataText("Add Blood Pressure data to show chart");
        lineChart.invalidate();

    }

    /**
     * Reloads the same aggregates and the full records list as onCreate, then rebuilds the line
     * chart. On first display the lifecycle runs this after onCreateView, so the chart is built a
     * second time from a fresh list. Only the line chart is refreshed: the pie chart, count labels
     * and text views keep what onCreateView wrote, and records goes back to the full list while
     * weekMode keeps its last value.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A new helper is created on each resume and replaces the field that the filter buttons
        // later use.
        dataManager = new BloodPressureDatabase(getContext());
        maxStats = dataManager.getMaxSystolicReading();
        allTimeStats = dataManager.getOverallAverage();
        minStats = dataManager.getMinSystolicReading();
        selectedStats = dataManager.getNormalReading();

        records = dataManager.getAllReadings();

        // Falls back to the lowest reading so the selected views below never read from null.
        if (selectedStats == null)
            selectedStats = minStats;

        todayStats = dataManager.averageForDay(records, new Date());


        // Calendar.add rolls across month and year edges, so on the first day of a month this
        // lands on the last day of the month before.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        yesterdayStats = dataManager.averageForDay(records, cal.getTime());

        thisMonthStats = dataManager.averageForMonth(records, new Date());

        // A fresh calendar is needed because cal was already moved back one day. MONTH minus 1
        // clamps the day when the month before is shorter: from day 31, with a 30-day month before
        // it, the result is day 30.
        cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        lastMonthStats = dataManager.averageForMonth(records, cal.getTime());

        thisWeekStats = dataManager.getWeekToDateAverage(new Date());
        lastWeekStats = dataManager.getWeekAverage(new Date());

        setupChart();
    }

    /**
     * Counts records by systolicCategory and shows the four counts as pie slices, or the empty
     * image when there are none. recordCount must be set first, because the slice text and the
     * centre text both divide by it. The method also writes the three count labels, so
     * normalCountView, highCountView and lowCountView must already be found.
     */
    void updatePieChart() {

        pieChart.f();
        // getString and ContextCompat.getColor below need an attached context, so without one the
        // method stops after the first chart call.
        if (getContext() == null)
            return;


        // Slot i counts the readings whose systolicCategory is i. The array is new on every call,
        // so counts never carry over between builds.
        final int[] tempStatRecords = new int[4];

        tempStatRecords[0] = 0;
        tempStatRecords[1] = 0;
        tempStatRecords[2] = 0;
        tempStatRecords[3] = 0;


        // Empty state: hides the pie, shows the no-data image, zeroes the three count labels, and
        // returns before any division by recordCount can run.
        if (recordCount == 0) {
            pieChart.setVisibility(View.GONE);
            pieEmptyImage.setVisibility(View.VISIBLE);
            pieEmptyImage.setImageResource(R.drawable.im_icon_nodata);
            setCountLabels(0, 0, 0);
            return;
        }

        int count = 0;
        for (BloodPressureReading rec : records) {

            // parseDouble throws NumberFormatException for empty or non-numeric systolic text,
            // which stops the pie from being built.
            double d = Double.parseDouble(rec.getSystolic());


            int category = systolicCategory(d);
            tempStatRecords[category]++;

            count++;

        }


        pieChart.setVisibility(View.VISIBLE);
        pieEmptyImage.setVisibility(View.GONE);


        if (count == 0) {
            pieChart.setVisibility(View.GONE);
            pieEmptyImage.setVisibility(View.VISIBLE);
            pieEmptyImage.setImageResource(R.drawable.im_icon_nodata);
            setCountLabels(0, 0, 0);
            return;
        }

        // enter data into the chart
        List<PieEntry> pieEntries = new ArrayList<>();
        // Slices are added from slot 3 down to slot 0, so the colour list below pairs pink with
        // slot 3, dull_green with 2, blue with 1 and bright_blue with 0. A zero count gets an
        // empty label, so an empty slice carries no name.
        pieEntries.add(new PieEntry(tempStatRecords[3], tempStatRecords[3] == 0 ? "" : getString(R.string.very_low)));
        pieEntries.add(new PieEntry(tempStatRecords[2], tempStatRecords[2] == 0 ? "" : getString(R.string.low3)));
        pieEntries.add(new PieEntry(tempStatRecords[1], tempStatRecords[1] == 0 ? "" : getString(R.string.high)));
        pieEntries.add(new PieEntry(tempStatRecords[0], tempStatRecords[0] == 0 ? "" : getString(R.string.very_high)));


        // create collection of colors
        PieDataSet dataSet = new PieDataSet(pieEntries, "");

        ArrayList<Integer> colors2 = new ArrayList<>();
        colors2.add(ContextCompat.getColor(getContext(), R.color.pink));
        colors2.add(ContextCompat.getColor(getContext(), R.color.dull_green));
        colors2.add(ContextCompat.getColor(getContext(), R.color.blue));
        colors2.add(ContextCompat.getColor(getContext(), R.color.bright_blue));

        dataSet.q0(colors2);

        dataSet.P(Color.WHITE);
        dataSet.q(13f);

        // instance of pie data
        PieData data = new PieData(dataSet);

        // change text color
        data.v(13f);
        data.u(ContextCompat.getColor(getContext(), R.color.bg_gray));

        // Slice values are raw counts, and this formatter turns each one into a share of
        // recordCount rounded to a whole percent. For 3 of 12 readings it computes 300 / 12 and
        // shows "25%". Zero-count slices print nothing.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if (value == 0)
                    return "";

                return String.format(Locale.US, "%.0f%%", (value * 100f) / recordCount);
            }
        });

        pieChart.setData(data);


        pieChart.getLegend().g(false);
        pieChart.getDescription().g(false);
        pieChart.setDrawSliceText(false);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Centre text uses the same percentage as the slice text, computed from e.c() over
                // recordCount. A line break follows, then what g() returns for the entry cast to
                // PieEntry.
                pieChart.setCenterText(String.format(Locale.US, "%.0f%%\n%s", e.c() * 100f / recordCount, ((PieEntry) e).g()));
            }

            @Override
            public void onNothingSelected() {
                pieChart.setCenterText("");
            }
        });

        pieChart.b(500);
        pieChart.d(500);

        // refresh chart
        pieChart.invalidate();

        // With counts {2, 1, 6, 3} in slots 0 to 3, this writes 6 as normal, 3 as high and 3 as
        // low.
        setCountLabels(tempStatRecords[2], tempStatRecords[0] + tempStatRecords[1], tempStatRecords[3]);
    }

    /**
     * Loads everything onCreateView reads before the view exists: the full reading list, the max,
     * min, overall and normal readings, and the day, week and month averages. onCreateView uses
     * most of these without null checks, so each must be non-null by then. The fragment is
     * attached when onCreate runs, so getContext() gives the helper a context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataManager = new BloodPressureDatabase(getContext());
        maxStats = dataManager.getMaxSystolicReading();
        allTimeStats = dataManager.getOverallAverage();
        minStats = dataManager.getMinSystolicReading();
        selectedStats = dataManager.getNormalReading();

        records = dataManager.getAllReadings();

        if (selectedStats == null)
            selectedStats = minStats;

        // Day and month averages are computed by the helper from the records list just loaded. The
        // two week averages take only a date and are fetched separately.
        todayStats = dataManager.averageForDay(records, new Date());


        // One-day step back for the yesterday aggregate, as in onResume.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        yesterdayStats = dataManager.averageForDay(records, cal.getTime());

        thisMonthStats = dataManager.averageForMonth(records, new Date());

        // cal is reset so the month step starts from now rather than from yesterday.
        cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        lastMonthStats = dataManager.averageForMonth(records, cal.getTime());

        thisWeekStats = dataManager.getWeekToDateAverage(new Date());
        lastWeekStats = dataManager.getWeekAverage(new Date());


    }

    /**
     * Inflates the layout, finds the views and fills them once from the fields loaded in onCreate,
     * then builds both charts and wires the checkboxes and filter buttons. Order matters: the
     * count views, pieChart and recordCount are set before updatePieChart, and lineChart is found
     * before setupChart. The comparison sections parse aggregate text with Integer.parseInt, so
     * those values must be whole-number strings or NumberFormatException is thrown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bloodpressure, container, false);

        pieEmptyImage = view.findViewById(R.id.pieEmptyImage);
        normalCountView = view.findViewById(R.id.normalCountView);
        highCountView = view.findViewById(R.id.highCountView);
        lowCountView = view.findViewById(R.id.lowCountView);
        midSysView = view.findViewById(R.id.midSysView);
        olderSysView = view.findViewById(R.id.olderSysView);
        recentSysView = view.findViewById(R.id.recentSysView);
        avgPulseView = view.findViewById(R.id.avgPulseView);
        minPulseView = view.findViewById(R.id.minPulseView);
        maxPulseView = view.findViewById(R.id.maxPulseView);
        midDiaView = view.findViewById(R.id.midDiaView);
        olderDiaView = view.findViewById(R.id.olderDiaView);
        recentDiaView = view.findViewById(R.id.recentDiaView);

        pieChart = view.findViewById(R.id.pieChart);

        // Must come before updatePieChart, because its empty-state check and both percentage
        // formatters read this count.
        recordCount = records.size();
        updatePieChart();

        selectedSysView = view.findViewById(R.id.selectedSysView);
        selectedDiaView = view.findViewById(R.id.selectedDiaView);
        selectedPulseView = view.findViewById(R.id.selectedPulseView);
        todaySysView = view.findViewById(R.id.todaySysView);
        todayDiaView = view.findViewById(R.id.todayDiaView);
        todayPulseView = view.findViewById(R.id.todayPulseView);

        weekSysView = view.findViewById(R.id.weekSysView);
        weekDiaView = view.findViewById(R.id.weekDiaView);
        weekPulseView = view.findViewById(R.id.weekPulseView);

        monthPulseView = view.findViewById(R.id.monthPulseView);
        monthSysView = view.findViewById(R.id.monthSysView);
        monthDiaView = view.findViewById(R.id.monthDiaView);

        yearSysView = view.findViewById(R.id.yearSysView);
        yearDiaView = view.findViewById(R.id.yearDiaView);
        yearPulseView = view.findViewById(R.id.yearPulseView);


        recordCountView = view.findViewById(R.id.recordCountView);
        noRecordsLayout = view.findViewById(R.id.noRecordsLayout);

        // requireNonNull throws NullPointerException if the fragment is not attached, and
        // MODE_PRIVATE keeps the preferences file visible only to this app.
        prefs = Objects.requireNonNull(getContext()).getSharedPreferences("mediskyapps", Context.MODE_PRIVATE);


        // With no records, noRecordsLayout is hidden; otherwise it keeps the visibility set in the
        // layout.
        if (recordCount == 0)
            noRecordsLayout.setVisibility(View.GONE);

        recordCountView.setText(String.valueOf(recordCount));


        // Summary rows show aggregate text unchanged: the today and week rows read maxStats, the
        // month row reads allTimeStats, and the year row reads minStats. A null aggregate throws
        // NullPointerException here.
        todaySysView.setText(maxStats.getSystolic());
        todayDiaView.setText(maxStats.getDiastolic());
        todayPulseView.setText(maxStats.getPulse());

        weekSysView.setText(maxStats.getSystolic());
        weekDiaView.setText(maxStats.getDiastolic());
        weekPulseView.setText(maxStats.getPulse());

        monthSysView.setText(allTimeStats.getSystolic());
        monthDiaView.setText(allTimeStats.getDiastolic());
        monthPulseView.setText(allTimeStats.getPulse());

        yearSysView.setText(minStats.getSystolic());
        yearDiaView.setText(minStats.getDiastolic());
        yearPulseView.setText(minStats.getPulse());

        // selectedStats is minStats when no normal reading was found, so this holds only while at
        // least one of the two is non-null.
        selectedSysView.setText(selectedStats.getSystolic());
        selectedDiaView.setText(selectedStats.getDiastolic());
        selectedPulseView.setText(selectedStats.getPulse());

        // Keeps only non-empty pulse text. Integer.parseInt throws NumberFormatException on
        // decimal or other non-integer pulse text.
        List<Integer> pulseArray = new ArrayList<>();

        for (BloodPressureReading rec : records) {
            if (!rec.getPulse().matches("")) {
                pulseArray.add(Integer.parseInt(rec.getPulse()));
            }
        }

        // Both scans start from the first value, so a single reading gives the same max and min.
        // For pulses 72, 65 and 80 they show 80 and 65. With no pulse values both views keep their
        // layout text.
        if (!pulseArray.isEmpty()) {

            //MAX PULSE
            int max = pulseArray.get(0);
            for (int value : pulseArray) {
                if (value > max) {
                    max = value;
                }
            }
            maxPulseView.setText(String.valueOf(max));

            //MIN PULSE
            int min = pulseArray.get(0);
            for (int value : pulseArray) {
                if (value < min) {
                    min = value;
                }
            }
            minPulseView.setText(String.valueOf(min));

        }

        // Parsed as double, so a fractional average such as "72.5" passes. A zero average leaves
        // avgPulseView at its layout text.
        if (!(Double.parseDouble(allTimeStats.getPulse()) == 0)) {
            avgPulseView.setText(allTimeStats.getPulse());
        }


        // With no records, the older, mid and recent views keep their layout text.
        if (recordCount != 0) {
            olderSysView.setText(minStats.getSystolic());
            midSysView.setText(allTimeStats.getSystolic());
            recentSysView.setText(maxStats.getSystolic());

            olderDiaView.setText(minStats.getDiastolic());
            midDiaView.setText(allTimeStats.getDiastolic());
            recentDiaView.setText(maxStats.getDiastolic());
        }

        TextView todayCompareSysView = view.findViewById(R.id.todayCompareSysView);
        TextView todaySysDiffView = view.findViewById(R.id.todaySysDiffView);
        TextView todaySysPerView = view.findViewById(R.id.todaySysPerView);
        ImageView todaySysArrow = view.findViewById(R.id.todaySysArrow);

        TextView todayCompareDiaView = view.findViewById(R.id.todayCompareDiaView);
        TextView todayDiaDiffView = view.findViewById(R.id.todayDiaDiffView);
        TextView todayDiaPerView = view.findViewById(R.id.todayDiaPerView);
        ImageView todayDiaArrow = view.findViewById(R.id.todayDiaArrow);

        TextView todayPulseDiffView = view.findViewById(R.id.todayPulseDiffView);
        TextView todayPulsePerView = view.findViewById(R.id.todayPulsePerView);
        ImageView todayPulseArrow = view.findViewById(R.id.todayPulseArrow);

        TextView todayNoDataView = view.findViewById(R.id.todayNoDataView);

        LinearLayout todayChangeLayout = view.findViewById(R.id.todayChangeLayout);

        // The compare views always show today's averages; only the change row depends on the check
        // below.
        todayCompareSysView.setText(todayStats.getSystolic());
        todayCompareDiaView.setText(todayStats.getDiastolic());

        // If either systolic average is zero, the day counts as having no data, and the notice is
        // shown instead of the change row.
        if ((Integer.parseInt(yesterdayStats.getSystolic()) == 0) || (Integer.parseInt(todayStats.getSystolic()) == 0)) {
            todayNoDataView.setVisibility(View.VISIBLE);
            todayChangeLayout.setVisibility(View.GONE);
        } else {
            todayNoDataView.setVisibility(View.GONE);
            todayChangeLayout.setVisibility(View.VISIBLE);


            // A lower value today gives a green down arrow, and a higher one gives a red up arrow.
            // Equal values take neither branch, so the diff, percent and arrow views keep their
            // layout state. For 125 yesterday and 118 today, change is 7 and the text is 700 / 125
            // = "(5.6%)".
            if (Integer.parseInt(yesterdayStats.getSystolic()) > Integer.parseInt(todayStats.getSystolic())) {
                int change = (Integer.parseInt(yesterdayStats.getSystolic()) - Integer.parseInt(todayStats.getSystolic()));
                todaySysDiffView.setText(String.valueOf(change));
                todaySysDiffView.setTextColor(Color.GREEN);
                todaySysArrow.setImageResource(R.drawable.down_arrow);
                todaySysArrow.setColorFilter(Color.GREEN);

                // The multiply and divide run in double, so the fraction is kept. For example, a
                // change of 7 against 120 gives 700 / 120, shown as "5.8%". The zero check above
                // keeps the divisor non-zero.
                double per = (change * 100.0) / Integer.parseInt(yesterdayStats.getSystolic());

                todaySysPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                todaySysPerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(yesterdayStats.getSystolic()) < Integer.parseInt(todayStats.getSystolic())) {
                // Today is higher here, so the subtraction order flips to keep change positive.
                // For 118 yesterday and 125 today, change is 7 and the text is 700 / 118, shown as
                // "(5.9%)".
                int change = (Integer.parseInt(todayStats.getSystolic()) - Integer.parseInt(yesterdayStats.getSystolic()));
                todaySysDiffView.setText(String.valueOf(change));
                todaySysDiffView.setTextColor(Color.RED);
                todaySysArrow.setImageResource(R.drawable.up_arrow);
                todaySysArrow.setColorFilter(Color.RED);

                double per = (change * 100.0) / Integer.parseInt(yesterdayStats.getSystolic());

                todaySysPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                todaySysPerView.setTextColor(Color.RED);
            }

            // Diastolic is compared on its own values with the same colours and arrows, whatever
            // the systolic branch did, and an equal diastolic also leaves its views unchanged.
            if (Integer.parseInt(yesterdayStats.getDiastolic()) > Integer.parseInt(todayStats.getDiastolic())) {
                int change = (Integer.parseInt(yesterdayStats.getDiastolic()) - Integer.parseInt(todayStats.getDiastolic()));
                todayDiaDiffView.setText(String.valueOf(change));
                todayDiaDiffView.setTextColor(Color.GREEN);
                todayDiaArrow.setImageResource(R.drawable.down_arrow);
                todayDiaArrow.setColorFilter(Color.GREEN);

                double per = (change * 100.0) / Integer.parseInt(yesterdayStats.getDiastolic());

                todayDiaPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                todayDiaPerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(yesterdayStats.getDiastolic()) < Integer.parseInt(todayStats.getDiastolic())) {
                // For 80 yesterday and 84 today, change is 4 and the percent text is 400 / 80 =
                // "(5.0%)", in red.
                int change = (Integer.parseInt(todayStats.getDiastolic()) - Integer.parseInt(yesterdayStats.getDiastolic()));
                todayDiaDiffView.setText(String.valueOf(change));
                todayDiaDiffView.setTextColor(Color.RED);
                todayDiaArrow.setImageResource(R.drawable.up_arrow);
                todayDiaArrow.setColorFilter(Color.RED);

                double per = (change * 100.0) / Integer.parseInt(yesterdayStats.getDiastolic());

                todayDiaPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                todayDiaPerView.setTextColor(Color.RED);
            }

            // Pulse uses the same colours and arrows with a whole-number difference. For 72
            // yesterday and 68 today it shows 4 in green with a down arrow.
            if (Integer.parseInt(yesterdayStats.getPulse()) > Integer.parseInt(todayStats.getPulse())) {
                int change = (Integer.parseInt(yesterdayStats.getPulse()) - Integer.parseInt(todayStats.getPulse()));
                todayPulseDiffView.setText(String.valueOf(change));
                todayPulseDiffView.setTextColor(Color.GREEN);
                todayPulseArrow.setImageResource(R.drawable.down_arrow);
                todayPulseArrow.setColorFilter(Color.GREEN);

                double per = 0;

                todayPulsePerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                todayPulsePerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(yesterdayStats.getPulse()) < Integer.parseInt(todayStats.getPulse())) {
                int change = (Integer.parseInt(todayStats.getPulse()) - Integer.parseInt(yesterdayStats.getPulse()));
                todayPulseDiffView.setText(String.valueOf(change));
                todayPulseDiffView.setTextColor(Color.RED);
                todayPulseArrow.setImageResource(R.drawable.up_arrow);
                todayPulseArrow.setColorFilter(Color.RED);
                double per = 0;

                todayPulsePerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                todayPulsePerView.setTextColor(Color.RED);
            }


        }

        // The week section repeats the daily logic, with lastWeekStats as the baseline and
        // thisWeekStats as the current value.
        LinearLayout weekChangeLayout = view.findViewById(R.id.weekChangeLayout);
        TextView weekNoDataView = view.findViewById(R.id.weekNoDataView);


        TextView weekCompareSysView = view.findViewById(R.id.weekCompareSysView);
        TextView weekSysDiffView = view.findViewById(R.id.weekSysDiffView);
        TextView weekSysPerView = view.findViewById(R.id.weekSysPerView);
        ImageView weekSysArrow = view.findViewById(R.id.weekSysArrow);

        TextView weekCompareDiaView = view.findViewById(R.id.weekCompareDiaView);
        TextView weekDiaDiffView = view.findViewById(R.id.weekDiaDiffView);
        TextView weekDiaPerView = view.findViewById(R.id.weekDiaPerView);
        ImageView weekDiaArrow = view.findViewById(R.id.weekDiaArrow);

        TextView weekPulseDiffView = view.findViewById(R.id.weekPulseDiffView);
        TextView weekPulsePerView = view.findViewById(R.id.weekPulsePerView);
        ImageView weekPulseArrow = view.findViewById(R.id.weekPulseArrow);


        weekCompareSysView.setText(thisWeekStats.getSystolic());
        weekCompareDiaView.setText(thisWeekStats.getDiastolic());

        // If either week's systolic average is zero, the change row is hidden and the no-data view
        // is shown.
        if ((Integer.parseInt(lastWeekStats.getSystolic()) == 0) || (Integer.parseInt(thisWeekStats.getSystolic()) == 0)) {
            weekChangeLayout.setVisibility(View.GONE);
            weekNoDataView.setVisibility(View.VISIBLE);
        } else {

            weekChangeLayout.setVisibility(View.VISIBLE);
            weekNoDataView.setVisibility(View.GONE);
            if (Integer.parseInt(lastWeekStats.getSystolic()) > Integer.parseInt(thisWeekStats.getSystolic())) {
                int change = (Integer.parseInt(lastWeekStats.getSystolic()) - Integer.parseInt(thisWeekStats.getSystolic()));
                weekSysDiffView.setText(String.valueOf(change));
                weekSysDiffView.setTextColor(Color.GREEN);
                weekSysArrow.setImageResource(R.drawable.down_arrow);
                weekSysArrow.setColorFilter(Color.GREEN);

                // Division in double, as in the daily block. For example, 9 * 100 / 130 is shown
                // as "6.9%".
                double per = (change * 100.0) / Integer.parseInt(lastWeekStats.getSystolic());

                weekSysPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                weekSysPerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(lastWeekStats.getSystolic()) < Integer.parseInt(thisWeekStats.getSystolic())) {
                // For 130 last week and 139 this week, change is 9, shown in red with an up arrow.
                int change = (Integer.parseInt(thisWeekStats.getSystolic()) - Integer.parseInt(lastWeekStats.getSystolic()));
                weekSysDiffView.setText(String.valueOf(change));
                weekSysDiffView.setTextColor(Color.RED);
                weekSysArrow.setImageResource(R.drawable.up_arrow);
                weekSysArrow.setColorFilter(Color.RED);

                double per = (change * 100.0) / Integer.parseInt(lastWeekStats.getSystolic());

                weekSysPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                weekSysPerView.setTextColor(Color.RED);
            }

            // For 85 last week and 82 this week, change is 3 and the text is 300 / 85, shown as
            // "(3.5%)" in green.
            if (Integer.parseInt(lastWeekStats.getDiastolic()) > Integer.parseInt(thisWeekStats.getDiastolic())) {
                int change = (Integer.parseInt(lastWeekStats.getDiastolic()) - Integer.parseInt(thisWeekStats.getDiastolic()));
                weekDiaDiffView.setText(String.valueOf(change));
                weekDiaDiffView.setTextColor(Color.GREEN);
                weekDiaArrow.setImageResource(R.drawable.down_arrow);
                weekDiaArrow.setColorFilter(Color.GREEN);

                double per = (change * 100.0) / Integer.parseInt(lastWeekStats.getDiastolic());

                weekDiaPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                weekDiaPerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(lastWeekStats.getDiastolic()) < Integer.parseInt(thisWeekStats.getDiastolic())) {
                int change = (Integer.parseInt(thisWeekStats.getDiastolic()) - Integer.parseInt(lastWeekStats.getDiastolic()));
                weekDiaDiffView.setText(String.valueOf(change));
                weekDiaDiffView.setTextColor(Color.RED);
                weekDiaArrow.setImageResource(R.drawable.up_arrow);
                weekDiaArrow.setColorFilter(Color.RED);

                double per = (change * 100.0) / Integer.parseInt(lastWeekStats.getDiastolic());

                weekDiaPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                weekDiaPerView.setTextColor(Color.RED);
            }

            // Week pulse follows the daily pulse rule, and equal values leave its views unchanged.
            if (Integer.parseInt(lastWeekStats.getPulse()) > Integer.parseInt(thisWeekStats.getPulse())) {
                int change = (Integer.parseInt(lastWeekStats.getPulse()) - Integer.parseInt(thisWeekStats.getPulse()));
                weekPulseDiffView.setText(String.valueOf(change));
                weekPulseDiffView.setTextColor(Color.GREEN);
                weekPulseArrow.setImageResource(R.drawable.down_arrow);
                weekPulseArrow.setColorFilter(Color.GREEN);

                double per = 0;

                weekPulsePerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                weekPulsePerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(lastWeekStats.getPulse()) < Integer.parseInt(thisWeekStats.getPulse())) {
                int change = (Integer.parseInt(thisWeekStats.getPulse()) - Integer.parseInt(lastWeekStats.getPulse()));
                weekPulseDiffView.setText(String.valueOf(change));
                weekPulseDiffView.setTextColor(Color.RED);
                weekPulseArrow.setImageResource(R.drawable.up_arrow);
                weekPulseArrow.setColorFilter(Color.RED);
                double per = 0;

                weekPulsePerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                weekPulsePerView.setTextColor(Color.RED);
            }


        }

        // The month section uses lastMonthStats, averaged around a date one month back, as its
        // baseline and thisMonthStats as the current value.
        LinearLayout monthChangeLayout = view.findViewById(R.id.monthChangeLayout);
        TextView monthNoDataView = view.findViewById(R.id.monthNoDataView);


        TextView monthCompareSysView = view.findViewById(R.id.monthCompareSysView);
        TextView monthSysDiffView = view.findViewById(R.id.monthSysDiffView);
        TextView monthSysPerView = view.findViewById(R.id.monthSysPerView);
        ImageView monthSysArrow = view.findViewById(R.id.monthSysArrow);

        TextView monthCompareDiaView = view.findViewById(R.id.monthCompareDiaView);
        TextView monthDiaDiffView = view.findViewById(R.id.monthDiaDiffView);
        TextView monthDiaPerView = view.findViewById(R.id.monthDiaPerView);
        ImageView monthDiaArrow = view.findViewById(R.id.monthDiaArrow);

        TextView monthPulseDiffView = view.findViewById(R.id.monthPulseDiffView);
        TextView monthPulsePerView = view.findViewById(R.id.monthPulsePerView);
        ImageView monthPulseArrow = view.findViewById(R.id.monthPulseArrow);


        monthCompareSysView.setText(thisMonthStats.getSystolic());
        monthCompareDiaView.setText(thisMonthStats.getDiastolic());

        // If either month's systolic average is zero, the change row is hidden and the no-data
        // view is shown.
        if ((Integer.parseInt(lastMonthStats.getSystolic()) == 0) || (Integer.parseInt(thisMonthStats.getSystolic()) == 0)) {
            monthChangeLayout.setVisibility(View.GONE);
            monthNoDataView.setVisibility(View.VISIBLE);
        } else {
            monthChangeLayout.setVisibility(View.VISIBLE);
            monthNoDataView.setVisibility(View.GONE);

            //sys
            if (Integer.parseInt(lastMonthStats.getSystolic()) > Integer.parseInt(thisMonthStats.getSystolic())) {
                int change = (Integer.parseInt(lastMonthStats.getSystolic()) - Integer.parseInt(thisMonthStats.getSystolic()));
                monthSysDiffView.setText(String.valueOf(change));
                monthSysDiffView.setTextColor(Color.GREEN);
                monthSysArrow.setImageResource(R.drawable.down_arrow);
                monthSysArrow.setColorFilter(Color.GREEN);

                // Division in double again. For example, 12 * 100 / 125 is shown as "9.6%".
                double per = (change * 100.0) / Integer.parseInt(lastMonthStats.getSystolic());

                monthSysPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                monthSysPerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(lastMonthStats.getSystolic()) < Integer.parseInt(thisMonthStats.getSystolic())) {
                // For 125 last month and 131 this month, change is 6 and the text is 600 / 125 =
                // "(4.8%)" in red.
                int change = (Integer.parseInt(thisMonthStats.getSystolic()) - Integer.parseInt(lastMonthStats.getSystolic()));
                monthSysDiffView.setText(String.valueOf(change));
                monthSysDiffView.setTextColor(Color.RED);
                monthSysArrow.setImageResource(R.drawable.up_arrow);
                monthSysArrow.setColorFilter(Color.RED);

                double per = (change * 100.0) / Integer.parseInt(lastMonthStats.getSystolic());

                monthSysPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                monthSysPerView.setTextColor(Color.RED);
            }

            //dia
            if (Integer.parseInt(lastMonthStats.getDiastolic()) > Integer.parseInt(thisMonthStats.getDiastolic())) {
                // For 82 last month and 78 this month, change is 4 and the text is 400 / 82, shown
                // as "(4.9%)" in green.
                int change = (Integer.parseInt(lastMonthStats.getDiastolic()) - Integer.parseInt(thisMonthStats.getDiastolic()));
                monthDiaDiffView.setText(String.valueOf(change));
                monthDiaDiffView.setTextColor(Color.GREEN);
                monthDiaArrow.setImageResource(R.drawable.down_arrow);
                monthDiaArrow.setColorFilter(Color.GREEN);

                double per = (change * 100.0) / Integer.parseInt(lastMonthStats.getDiastolic());

                monthDiaPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                monthDiaPerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(lastMonthStats.getDiastolic()) < Integer.parseInt(thisMonthStats.getDiastolic())) {
                int change = (Integer.parseInt(thisMonthStats.getDiastolic()) - Integer.parseInt(lastMonthStats.getDiastolic()));
                monthDiaDiffView.setText(String.valueOf(change));
                monthDiaDiffView.setTextColor(Color.RED);
                monthDiaArrow.setImageResource(R.drawable.up_arrow);
                monthDiaArrow.setColorFilter(Color.RED);

                double per = (change * 100.0) / Integer.parseInt(lastMonthStats.getDiastolic());

                monthDiaPerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                monthDiaPerView.setTextColor(Color.RED);
            }


            //pulse
            if (Integer.parseInt(lastMonthStats.getPulse()) > Integer.parseInt(thisMonthStats.getPulse())) {
                // Month pulse follows the same rule as the daily and weekly pulse rows.
                int change = (Integer.parseInt(lastMonthStats.getPulse()) - Integer.parseInt(thisMonthStats.getPulse()));
                monthPulseDiffView.setText(String.valueOf(change));
                monthPulseDiffView.setTextColor(Color.GREEN);
                monthPulseArrow.setImageResource(R.drawable.down_arrow);
                monthPulseArrow.setColorFilter(Color.GREEN);

                double per = 0;

                monthPulsePerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                monthPulsePerView.setTextColor(Color.GREEN);

            } else if (Integer.parseInt(lastMonthStats.getPulse()) < Integer.parseInt(thisMonthStats.getPulse())) {
                int change = (Integer.parseInt(thisMonthStats.getPulse()) - Integer.parseInt(lastMonthStats.getPulse()));
                monthPulseDiffView.setText(String.valueOf(change));
                monthPulseDiffView.setTextColor(Color.RED);
                monthPulseArrow.setImageResource(R.drawable.up_arrow);
                monthPulseArrow.setColorFilter(Color.RED);
                double per = 0;

                monthPulsePerView.setText("(" + String.format(Locale.US, "%.1f", per) + "%)");
                monthPulsePerView.setTextColor(Color.RED);
            }


        }

        // lineChart is assigned only here, so nothing that calls setupChart may run earlier in
        // this method.
        lineChart = view.findViewById(R.id.chart);
        emptyChartLayout = view.findViewById(R.id.emptyChartLayout);

        // With an empty list, the chart is hidden and emptyChartLayout is shown. setupChart still
        // runs below and installs sets that have no entries.
        if (records.size() == 0) {
            lineChart.setVisibility(View.GONE);
            emptyChartLayout.setVisibility(View.VISIBLE);
        } else {
            lineChart.setVisibility(View.VISIBLE);
            emptyChartLayout.setVisibility(View.GONE);
        }

        chartContainer = view.findViewById(R.id.chartContainer);
        initialized = true;


        systolicCheck = view.findViewById(R.id.systolicCheck);
        diastolicCheck = view.findViewById(R.id.diastolicCheck);
        pulseCheck = view.findViewById(R.id.pulseCheck);


        // Each box passes its checked state to both s0 and r0 on its data set and then redraws.
        // setupChart at the end of this method assigns the sets before any tap can reach these
        // listeners.
        systolicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                systolicSet.s0(isChecked);
                systolicSet.r0(isChecked);
                lineChart.invalidate();
            }
        });

        diastolicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                diastolicSet.s0(isChecked);
                diastolicSet.r0(isChecked);
                lineChart.invalidate();
            }
        });
        pulseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                pulseSet.s0(isChecked);
                pulseSet.r0(isChecked);
                lineChart.invalidate();

            }
        });


        // weekMode starts false, so the first chart built below uses day and month labels.
        weekMode = false;

        yearFilterButton = view.findViewById(R.id.yearFilterButton);
        weekFilterButton = view.findViewById(R.id.weekFilterButton);
        allFilterButton = view.findViewById(R.id.allFilterButton);
        monthFilterButton = view.findViewById(R.id.monthFilterButton);

        // lineChart was found above, so the chart can now be built with the records loaded in onCreate.
        setupChart();


        // Each filter button replaces records with a new list from the helper, sets weekMode,
        // rebuilds the chart, marks itself with btn_green and the other three with
        // btn_green_border, and checks the three boxes again. This one loads every reading,
        // labelled by day and month.
        yearFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                records = dataManager.getAllReadings();

                weekMode = false;

                setupChart();
                lineChart.invalidate();

                yearFilterButton.setBackgroundResource(R.drawable.btn_green);
                monthFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                allFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                weekFilterButton.setBackgroundResource(R.drawable.btn_green_border);

                // setChecked notifies the listener only when the state changes. A box the user had
                // cleared is checked again and passes true to the new set, while boxes already
                // checked cause no call.
                diastolicCheck.setChecked(true);
                pulseCheck.setChecked(true);
                systolicCheck.setChecked(true);

            }
        });

        monthFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Loads what getDailyAveragesForMonth returns for the current date, labelled by
                // day and month.
                records = dataManager.getDailyAveragesForMonth(new Date());

                weekMode = false;

                setupChart();
                lineChart.invalidate();

                monthFilterButton.setBackgroundResource(R.drawable.btn_green);
                yearFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                allFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                weekFilterButton.setBackgroundResource(R.drawable.btn_green_border);

                diastolicCheck.setChecked(true);
                pulseCheck.setChecked(true);
                systolicCheck.setChecked(true);

            }
        });

        weekFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is the only filter that sets weekMode to true, so the readings returned for
                // today are labelled by time of day.
                records = dataManager.getReadingsForDay(new Date());

                weekMode = true;

                setupChart();
                lineChart.invalidate();

                weekFilterButton.setBackgroundResource(R.drawable.btn_green);
                yearFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                allFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                monthFilterButton.setBackgroundResource(R.drawable.btn_green_border);

                diastolicCheck.setChecked(true);
                pulseCheck.setChecked(true);
                systolicCheck.setChecked(true);

            }
        });


        allFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Loads records relative to the current date through getDailyAveragesForWeek(). weekMode goes back to
                // false.
                records = dataManager.getDailyAveragesForWeek(new Date());

                weekMode = false;

                setupChart();
                lineChart.invalidate();

                allFilterButton.setBackgroundResource(R.drawable.btn_green);
                yearFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                weekFilterButton.setBackgroundResource(R.drawable.btn_green_border);
                monthFilterButton.setBackgroundResource(R.drawable.btn_green_border);

                diastolicCheck.setChecked(true);
                pulseCheck.setChecked(true);
                systolicCheck.setChecked(true);

            }
        });


        return view;
    }
}
