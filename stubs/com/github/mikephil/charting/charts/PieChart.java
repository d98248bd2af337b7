/*
 * Stand-in for MPAndroidChart 3.1, which no registry serves: the members that BloodPressureFragment
 * calls, under the names it calls them. Charts are plain Views that keep the data they are given and
 * draw nothing; styling, animation and view-port calls do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawSliceText(boolean enabled) {
    }

    /**
     * The text is dropped, unlike MPAndroidChart, which draws it in the middle of the pie.
     */
    public void setCenterText(CharSequence text) {
    }

    public void b(int durationMillis) {
    }

    public void d(int durationMillis) {
    }
}
