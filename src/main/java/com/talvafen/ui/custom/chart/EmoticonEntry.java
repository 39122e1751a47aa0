/*
 * Chart entry that carries a pair for EmoticonMarkerView: a string resource id for the emoticon
 * and an optional description.
 */
package com.talvafen.ui.custom.chart;

import android.util.Pair;

import com.github.mikephil.charting.data.Entry;

public class EmoticonEntry extends Entry {

    private Pair<Integer, String> data;

    public EmoticonEntry(float x, float y, Pair<Integer, String> data) {
        super(x, y);
        this.data = data;
    }

    @Override
    public Pair<Integer, String> getData() {
        return data;
    }
}
