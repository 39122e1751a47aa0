package com.talvafen.ui.listeners;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * used to pass item clicks of an inner recyclerView adapter to the parent
 */

public interface InnerAdapterClickListener {
    /**
     * Called when an item view of the inner adapter has been clicked.
     */
    void onInnerAdapterClick(View itemView, int inAdapterPosition, FlexibleAdapter innerAdapter);
}
