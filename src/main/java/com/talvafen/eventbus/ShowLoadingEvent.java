/*
 * Event pairing a loading-message resource id with a visibility flag, both public.
 */
package com.talvafen.eventbus;

public class ShowLoadingEvent {
    public int messageResId;
    public boolean visible;

    public ShowLoadingEvent(int messageResId, boolean visible) {
        this.messageResId = messageResId;
        this.visible = visible;
    }
}
