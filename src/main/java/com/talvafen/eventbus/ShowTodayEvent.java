package com.talvafen.eventbus;

/**
 * Notify that an event occurs such that user should view the today screen.
 */
public class ShowTodayEvent {
}
