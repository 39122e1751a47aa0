package com.talvafen.ui.custom.chart;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

/**
 * Marker shown for a highlighted chart point that tints a dot view with the Integer carried by a
 * ColorDotEntry. Other entry types leave the dot's earlier tint in place.
 */
public class ColorDotMarkerView extends MarkerView {
    @BindView(R.id.layout_color_dot_marker_dotView)
    View dotView;

    public ColorDotMarkerView(Context context) {
        super(context, R.layout.layout_color_dot_marker);
        ButterKnife.bind(this);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof ColorDotEntry) {
            // The value is passed unchanged to UIHelpers.setBackgroundTintColor.
            int dotColor = ((ColorDotEntry) e).getData();

            UIHelpers.setBackgroundTintColor(dotView, dotColor);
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
