package com.talvafen.eventbus;

/**
 * Notify that the analysis job is completed on one skin analysis.
 */
public class SkinAnalysisCompletedEvent {
    public int reportId;
    public boolean isSuccess;

    /**
     * Sent for either outcome; isSuccess tells them apart for reportId.
     */
    public SkinAnalysisCompletedEvent(int reportId, boolean isSuccess) {
        this.reportId = reportId;
        this.isSuccess = isSuccess;
    }
}
