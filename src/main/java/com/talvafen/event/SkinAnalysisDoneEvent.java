/*
 * Immutable event reporting a finished skin analysis: the resulting report id plus two independent
 * flags marking it as streak related and as referral related, with nothing here tying the two
 * together.
 */
package com.talvafen.event;

public class SkinAnalysisDoneEvent {
    private int reportId;
    private boolean isStreak;
    private boolean isReferral;

    public SkinAnalysisDoneEvent(int reportId, boolean isStreak, boolean isReferral) {
        this.reportId = reportId;
        this.isStreak = isStreak;
        this.isReferral = isReferral;
    }

    public int getReportId() {
        return reportId;
    }

    public boolean isStreak() {
        return isStreak;
    }

    public boolean isReferral() {
        return isReferral;
    }
}
