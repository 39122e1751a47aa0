package com.talvafen.screens.products.detail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager;

/**
 * A FlexboxLayoutManager that FlexibleAdapter can drive: it tells the adapter its scroll
 * direction, which is across the flex direction (rows scroll vertically).
 */
public class FlexibleFlexboxLayoutManager extends FlexboxLayoutManager implements IFlexibleLayoutManager {

    public FlexibleFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int getOrientation() {
        return isMainAxisDirectionHorizontal() ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }
}
