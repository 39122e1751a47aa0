/*
 * Event naming the granted permission type in a public, mutable field.
 */
package com.talvafen.event;

import com.talvafen.utils.Constants;

public class PermissionGrantedEvent {

    public Constants.PermissionType type;

    public PermissionGrantedEvent(Constants.PermissionType type) {
        this.type = type;
    }
}
