package com.talvafen.event;

/**
 * Its type alone is the signal, and the class has no fields.
 */
public class SurveyErrorEvent {

    /**
     * empty event with no arguments
     */
    public SurveyErrorEvent() {
    }
}
