/*
 * Callbacks for item clicks in an inner adapter and for the list expanding or collapsing.
 */
package com.talvafen.ui.listeners;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public interface DailyTaskContainerClickListener {
    void onInnerAdapterClick(View itemView, int inAdapterPosition, FlexibleAdapter innerAdapter);
    void onListExpanded(Boolean value);
}
