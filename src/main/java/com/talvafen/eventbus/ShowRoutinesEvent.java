package com.talvafen.eventbus;

/**
 * Notify that an event occurs such that user should view the my routines screen.
 */
public class ShowRoutinesEvent {
}
