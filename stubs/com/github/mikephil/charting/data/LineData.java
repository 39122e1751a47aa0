// Stand-in for MPAndroidChart's LineData: the data sets one line chart shows, for running the app
// off-device.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** Read by LineChart when it draws. */
    public List<LineDataSet> dataSets() {
        return dataSets;
    }
}
