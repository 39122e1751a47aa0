/*
 * Event holding one boolean flag, set at construction and kept private.
 */
package com.talvafen.eventbus;

public class ShowPiEvent {
    private boolean showPiView;

    public ShowPiEvent(boolean showPiView) {
        this.showPiView = showPiView;
    }
}
