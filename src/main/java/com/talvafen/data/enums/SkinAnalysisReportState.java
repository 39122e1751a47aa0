/*
 * Gson maps the JSON strings "in_progress", "success" and "failed" to these three report states.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum SkinAnalysisReportState {
    @SerializedName(value = "in_progress")
    IN_PROGRESS,
    @SerializedName(value = "success")
    SUCCESS,
    @SerializedName(value = "failed")
    FAILED;
}
