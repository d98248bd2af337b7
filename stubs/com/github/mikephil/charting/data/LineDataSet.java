/*
 * Stand-in for MPAndroidChart 3.1, which no registry serves: the members that BloodPressureFragment
 * calls, under the names it calls them. Charts are plain Views that keep the data they are given and
 * draw nothing; styling, animation and view-port calls do nothing.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /**
     * Only two of the library's four modes; LINEAR and STEPPED are absent.
     */
    public enum Mode { CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private boolean visible = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
    }

    /** Sets the line colour. */
    public void p0(int color) {
    }

    public void z0(float lineWidth) {
    }

    public void B0(int circleColor) {
    }

    public void C0(int circleHoleColor) {
    }

    public void D0(float circleHoleRadius) {
    }

    public void E0(float circleRadius) {
    }

    public void F0(boolean drawCircleHole) {
    }

    /** Shows or hides the line. */
    public void s0(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
