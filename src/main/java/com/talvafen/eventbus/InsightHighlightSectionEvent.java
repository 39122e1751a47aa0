/*
 * Event pairing an insight group type with a show-tip flag, optionally with an insights tab as
 * well. All fields stay public and mutable after construction.
 */
package com.talvafen.eventbus;

import com.talvafen.screens.insights.InsightsMySkinFragment;
import com.talvafen.screens.insights.InsightsWrapperFragment;

public class InsightHighlightSectionEvent {
    public InsightsWrapperFragment.InsightsTab insightsTab;
    public InsightsMySkinFragment.InsightGroupType groupType;
    public boolean showTip;

    /**
     * Leaves insightsTab null, so receivers must handle a missing tab. The three-argument form
     * sets it.
     */
    public InsightHighlightSectionEvent(InsightsMySkinFragment.InsightGroupType groupType,
                                        boolean showTip) {
        this.groupType = groupType;
        this.showTip = showTip;
    }

    public InsightHighlightSectionEvent(InsightsWrapperFragment.InsightsTab insightsTab,
                                        InsightsMySkinFragment.InsightGroupType groupType, boolean showTip) {
        this.insightsTab = insightsTab;
        this.groupType = groupType;
        this.showTip = showTip;
    }
}
