/*
 * Stand-in for MPAndroidChart 3.1, which no registry serves: the members that BloodPressureFragment
 * calls, under the names it calls them. Charts are plain Views that keep the data they are given and
 * draw nothing; styling, animation and view-port calls do nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> values;
    private boolean drawValues = true;

    /**
     * The label is dropped, unlike MPAndroidChart, where the set keeps it and getLabel returns it.
     */
    public DataSet(List<E> values, String label) {
        this.values = values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public E getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    /** Sets the value text size. */
    public void q(float size) {
    }

    /** Sets the value text colour. */
    public void P(int color) {
    }

    /** Draws the values or not. */
    public void r0(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
