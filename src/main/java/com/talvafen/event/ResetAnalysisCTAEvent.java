package com.talvafen.event;

/**
 * Its type alone is the signal, and the class has no fields.
 */
public class ResetAnalysisCTAEvent {

    /**
     * empty event with no arguments
     */
    public ResetAnalysisCTAEvent() {
    }
}
