/*
 * Event carrying the index of the discover tab to show.
 */
package com.talvafen.event;

public class ShowDiscoverEvent {

    public int tabIndex;

    public ShowDiscoverEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
