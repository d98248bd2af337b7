/*
 * Stand-in for MPAndroidChart 3.1, which no registry serves: the members that BloodPressureFragment
 * calls, under the names it calls them. Charts are plain Views that keep the data they are given and
 * draw nothing; styling, animation and view-port calls do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * This extends View, unlike MPAndroidChart, where Chart extends ViewGroup.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Clears the data. */
    public void f() {
        data = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The listener is dropped, unlike MPAndroidChart, which keeps it and calls it when a value is
     * selected.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * This is ignored here; MPAndroidChart draws this text while the chart has no data.
     */
    public void setNoDataText(String text) {
    }
}
