/*
 * Event to show community, optionally carrying a redirect string and a flag marking a deeplink
 * origin.
 */
package com.talvafen.event;

public class ShowCommunityEvent {

    public String redirect;
    public boolean isFromDeeplink;

    /**
     * The no-argument form leaves redirect null and isFromDeeplink false.
     */
    public ShowCommunityEvent() { }

    public ShowCommunityEvent(String redirect, boolean isFromDeeplink) {
        this.redirect = redirect;
        this.isFromDeeplink = isFromDeeplink;
    }
}
