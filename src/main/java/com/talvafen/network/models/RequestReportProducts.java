/*
 * Request body linking one report id to a list of user product ids, set once through the
 * constructor and sent as report_id and user_product_ids.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestReportProducts {

    @Expose
    @SerializedName("report_id")
    private int reportId;

    @Expose
    @SerializedName("user_product_ids")
    private List<Integer> userProductIds;

    /**
     * The list is stored as given, so changes the caller makes before serialization are sent.
     */
    public RequestReportProducts(int reportId, List<Integer> userProductIds) {
        this.reportId = reportId;
        this.userProductIds = userProductIds;
    }
}
