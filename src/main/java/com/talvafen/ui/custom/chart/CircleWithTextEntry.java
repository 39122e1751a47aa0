/*
 * Chart entry that carries an extra (color, label) pair, which CircleWithTextMarkerView applies as
 * its tint and title text.
 */
package com.talvafen.ui.custom.chart;

import android.util.Pair;

import com.github.mikephil.charting.data.Entry;

public class CircleWithTextEntry extends Entry {
    private Pair<Integer, String> data;

    public CircleWithTextEntry(float x, float y, Pair<Integer, String> data) {
        super(x, y);
        this.data = data;
    }

    @Override
    public Pair<Integer, String> getData() {
        return data;
    }
}
