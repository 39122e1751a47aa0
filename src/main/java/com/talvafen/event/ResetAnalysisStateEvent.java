package com.talvafen.event;

/**
 * Its type alone is the signal, and the class has no fields.
 */
public class ResetAnalysisStateEvent {

    /**
     * empty event with no arguments
     */
    public ResetAnalysisStateEvent() {
    }
}
