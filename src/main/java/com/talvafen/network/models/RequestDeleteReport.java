/*
 * Request body carrying a list of report ids to delete, which Gson sends under "reportIds".
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDeleteReport {

    @Expose
    @SerializedName("reportIds")
    private List<Integer> reportIds;

    /**
     * The list is stored as given, not copied.
     */
    public void setReportIds(List<Integer> reportIds) { this.reportIds = reportIds; }

    public List<Integer> getReportIds() { return reportIds; }
}
