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

/**
 * Marker shown for a highlighted chart point that shows an emoticon and a description from an
 * EmoticonEntry's pair, hiding whichever part is absent. Each refresh sets the visibility of both
 * text views, so no state carries over from the previous entry. Other entry types leave both views
 * as they were.
 */
public class EmoticonMarkerView extends MarkerView {

    @BindView(R.id.layout_emoticon_marker_tvEmoticon)
    TextView tvEmoticon;
    @BindView(R.id.layout_emoticon_marker_tvDesc)
    TextView tvDesc;

    public EmoticonMarkerView(Context context) {
        super(context, R.layout.layout_emoticon_marker);
        ButterKnife.bind(this);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof EmoticonEntry) {
            Pair<Integer, String> data = ((EmoticonEntry) e).getData();

            // Only a positive first value is resolved as a string resource; 0 or a negative value
            // hides the emoticon view. The value is unboxed, so it must not be null.
            if (data.first > 0) {
                String emoticon = getResources().getString(data.first);
                tvEmoticon.setVisibility(VISIBLE);
                tvEmoticon.setText(emoticon);
            } else {
                tvEmoticon.setVisibility(GONE);
            }

            // A null description hides its view with GONE, so it takes no layout space.
            if (data.second != null) {
                tvDesc.setVisibility(VISIBLE);
                tvDesc.setText(data.second);
            } else {
                tvDesc.setVisibility(GONE);
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers a square marker on the point by using half the width for both offsets.
        return new MPPointF(-getWidth() / 2f, -getWidth() / 2f);
    }
}
