/*
 * Maps risk levels received as JSON strings to one display string resource each. Gson uses the
 * @SerializedName values, so "moderate" becomes MODERATE.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum RiskLevelType {

    @SerializedName(value = "low")
    LOW(R.string.risk_level_safe),
    @SerializedName(value = "high")
    HIGH(R.string.risk_level_high),
    @SerializedName(value = "moderate")
    MODERATE(R.string.risk_level_moderate),
    @SerializedName(value = "unknown")
    UNKNOWN(R.string.risk_level_no_data);

    /**
     * An R.string id that each constant's declaration fixes through the constructor.
     */
    private int displayTextResId;


    RiskLevelType(int displayTextResId) {
        this.displayTextResId = displayTextResId;
    }


    public int getDisplayTextResId() {
        return displayTextResId;
    }
}
