/*
 * Argument-less event whose posting alone signals an inbox message update.
 */
package com.talvafen.event;

public class CTInboxMessagesDidUpdateEvent {

    public CTInboxMessagesDidUpdateEvent() {
    }
}
