/*
 * Questionnaire categories with Gson wire names "skinlog" and "lifestylelog"; SKINLOG carries the
 * morning-log title string and LIFESTYLELOG the evening-log one.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum QuestionnaireCategory {
    @SerializedName("skinlog")
    SKINLOG(R.string.daily_morning_log),
    @SerializedName("lifestylelog")
    LIFESTYLELOG(R.string.daily_evening_log);

    QuestionnaireCategory(int resId) {
        this.titleResId = resId;
    }

    private int titleResId;

    public int getTitleResId() {
        return titleResId;
    }
}
