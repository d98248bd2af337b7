/*
 * Stand-in for MPAndroidChart 3.1, which no registry serves: the members that BloodPressureFragment
 * calls, under the names it calls them. Charts are plain Views that keep the data they are given and
 * draw nothing; styling, animation and view-port calls do nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    /**
     * An index outside the list throws here, unlike MPAndroidChart, which gives null.
     */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    /** Sets the value text colour. */
    public void u(int color) {
    }

    /** Sets the value text size. */
    public void v(float size) {
    }
}
