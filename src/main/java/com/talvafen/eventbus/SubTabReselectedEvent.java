package com.talvafen.eventbus;

/**
 * Notify that a sub tab in a main tab is re-selected.
 */
public class SubTabReselectedEvent {
    public SubTab subTab;

    public SubTabReselectedEvent(SubTab subTab) {
        this.subTab = subTab;
    }

    /**
     * Only the diary and feed sub tabs can be reported here.
     */
    public enum SubTab {
        HOME_DIARY,
        HOME_FEED
    }
}
