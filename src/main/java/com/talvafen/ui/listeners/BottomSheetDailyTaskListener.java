/*
 * Callbacks for tapping a daily task item and for its more action.
 */
package com.talvafen.ui.listeners;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface BottomSheetDailyTaskListener {
    void onBottomSheetDailyTaskItemClick(AbstractFlexibleItem item);
    void onMoreClick();
}
