/*
 * Chart entry that carries one Integer, read back by ColorDotMarkerView as the tint for its dot.
 */
package com.talvafen.ui.custom.chart;

import com.github.mikephil.charting.data.Entry;

public class ColorDotEntry extends Entry {
    private Integer dotColorResId;

    public ColorDotEntry(float x, float y, Integer dotColorResId) {
        super(x, y);
        this.dotColorResId = dotColorResId;
    }

    /**
     * ColorDotMarkerView unboxes this value to int, so it must not be null.
     */
    @Override
    public Integer getData() {
        return dotColorResId;
    }
}
