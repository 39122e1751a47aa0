// Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn, for
// running the app off-device.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidthDp = 1f;
    private DashPathEffect dashPathEffect;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean drawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries != null ? entries : Collections.<Entry>emptyList());
        Collections.sort(this.entries, (a, b) -> Float.compare(a.getX(), b.getX()));
        this.label = label;
    }

    /** Dashes of lineLength pixels with gaps of spaceLength pixels, starting phase pixels in. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) {
        this.lineWidthDp = Math.max(0.2f, Math.min(10f, width));
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHighlightIndicators = enabled;
    }

    // Read by LineChart when it draws.

    public List<Entry> entries() {
        return entries;
    }

    public String label() {
        return label;
    }

    public int color() {
        return color;
    }

    public float lineWidthDp() {
        return lineWidthDp;
    }

    public DashPathEffect dashPathEffect() {
        return dashPathEffect;
    }

    public boolean drawCircles() {
        return drawCircles;
    }

    public boolean drawValues() {
        return drawValues;
    }

    public boolean drawHighlightIndicators() {
        return drawHighlightIndicators;
    }
}
