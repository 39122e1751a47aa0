/*
 * Event carrying the new device language as a public, mutable string.
 */
package com.talvafen.event;

public class DeviceLanguageChangedEvent {

    public String language;

    public DeviceLanguageChangedEvent(String language) {
        this.language = language;
    }
}
