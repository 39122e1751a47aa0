package com.talvafen.eventbus;

/**
 * Notify that an event occurs such that user should view the spotlight for the create/modify calendar button.
 */
public class ShowCalendarSpotlightEvent {
}
