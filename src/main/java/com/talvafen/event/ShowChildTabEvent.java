/*
 * Event naming a parent tab and a child tab within it by index; neither index is range-checked.
 */
package com.talvafen.event;

public class ShowChildTabEvent {

    public int parentTabIndex;
    public int childTabIndex;

    public ShowChildTabEvent(int parentTabIndex, int childTabIndex) {
        this.parentTabIndex = parentTabIndex;
        this.childTabIndex = childTabIndex;
    }
}
