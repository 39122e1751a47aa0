// Stand-in for MPAndroidChart's Highlight: which x value of which data set is highlighted, for
// running the app off-device.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    /** stackIndex picks a bar of a stacked bar; line entries have none. */
    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
