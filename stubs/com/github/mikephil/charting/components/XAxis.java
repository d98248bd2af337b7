/*
 * Stand-in for MPAndroidChart 3.1, which no registry serves: the members that BloodPressureFragment
 * calls, under the names it calls them. Charts are plain Views that keep the data they are given and
 * draw nothing; styling, animation and view-port calls do nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends ComponentBase {

    public enum XAxisPosition { TOP_INSIDE, BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    /**
     * The formatter is ignored, unlike MPAndroidChart, which uses it to make the axis labels.
     */
    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void i(float textSize) {
    }

    public void I(boolean enabled) {
    }

    public void J(boolean enabled) {
    }

    public void K(boolean enabled) {
    }

    public void M(float granularity) {
    }

    public void R(boolean enabled) {
    }
}
