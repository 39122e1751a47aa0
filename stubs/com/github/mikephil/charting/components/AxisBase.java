// Stand-in for MPAndroidChart's AxisBase: an axis's range (set, or else taken from the data) and
// whether its line and labels are drawn, for running the app off-device.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;

    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /**
     * Takes the data's range for the ends that were not set, widened by one either way when it
     * is a single value, so the axis always spans something.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (min == max) {
            if (!customMinimum) {
                min -= 1f;
            }
            if (!customMaximum) {
                max += 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }
}
