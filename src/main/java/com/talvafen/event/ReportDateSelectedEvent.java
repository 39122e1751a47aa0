/*
 * Immutable event carrying the id of the report whose date was selected.
 */
package com.talvafen.event;

public class ReportDateSelectedEvent {

    private int reportId;

    public ReportDateSelectedEvent(int reportId) {
        this.reportId = reportId;
    }

    public int getReportId() {
        return reportId;
    }
}
