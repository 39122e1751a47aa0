/*
 * Event carrying an Android bottom-tab MenuItem in one public, mutable field.
 */
package com.talvafen.eventbus;

import android.view.MenuItem;

public class MainBottomTabReselectedEvent {
    public MenuItem item;

    public MainBottomTabReselectedEvent(MenuItem item) {
        this.item = item;
    }
}
