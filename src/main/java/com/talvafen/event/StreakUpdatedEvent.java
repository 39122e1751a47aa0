package com.talvafen.event;

/**
 * Its type alone is the signal, and the class has no fields.
 */
public class StreakUpdatedEvent {

    /**
     * empty event with no arguments
     */
    public StreakUpdatedEvent() {
    }
}
