package com.talvafen.ui.custom.chart;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

/**
 * Marker shown for a highlighted chart point that tints its title view with the entry's color and
 * sets its text from the entry's label. Entries that are not CircleWithTextEntry leave the
 * previous title and tint unchanged.
 */
public class CircleWithTextMarkerView extends MarkerView {

    @BindView(R.id.layout_circle_with_text_marker_tvTitle)
    TextView tvTitle;

    public CircleWithTextMarkerView(Context context) {
        super(context, R.layout.layout_circle_with_text_marker);
        ButterKnife.bind(this);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The pair's first value goes to UIHelpers.setBackgroundTintColor and its second becomes
        // the title text; super then lets MarkerView finish its own refresh.
        if (e instanceof CircleWithTextEntry) {
            Pair<Integer, String> data = ((CircleWithTextEntry) e).getData();

            UIHelpers.setBackgroundTintColor(tvTitle, data.first);
            tvTitle.setText(data.second);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Uses half the width on both axes, which centers the marker on the point when the marker
        // is square.
        return new MPPointF(-getWidth() / 2f, -getWidth() / 2f);
    }
}
