/*
 * Kinds of streak task, keyed by task code, each with an icon drawable, a title string resource
 * and the code itself. fromTaskCode maps a code to a constant through the app Gson using the
 * SerializedName values and applies no fallback.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;

public enum StreakTaskAction {

    @SerializedName("do_daily_survey")
    DO_DAILY_SURVEY(R.drawable.ic_survey, R.string.streak_task_survey_title, "do_daily_survey"),

    @SerializedName("do_skin_analysis")
    DO_SKIN_ANALYSIS(R.drawable.ic_action_new_skinanalysis, R.string.streak_task_skin_analysis_title, "do_skin_analysis"),

    @SerializedName("read_article")
    READ_ARTICLE(R.drawable.home_articles, R.string.streak_task_article_title, "read_article"),

    @SerializedName("upload_skin_care_product")
    UPLOAD_SKIN_CARE_PRODUCT(R.drawable.report_details_product, R.string.streak_task_skin_care_product_title, "upload_skin_care_product"),

    @SerializedName("take_well_being_log")
    TAKE_WELL_BEING_LOG(R.drawable.nudges_skin_log_icon, R.string.streak_task_skin_log_title, "take_well_being_log"),

    @SerializedName("do_surveys")
    FREE_CHOICE_SURVEYS(R.drawable.ic_survey, R.string.streak_task_survey_title, "do_surveys");

    private int titleResId;
    private int iconResId;
    /**
     * Holds the same text as the SerializedName on each constant: fromTaskCode matches the
     * annotation, while getTaskCode returns this field, so both must change together.
     */
    private String taskCode;

    /**
     * Icon comes first in the parameters, although titleResId is declared first among the fields;
     * the constants pass the icon first.
     */
    StreakTaskAction(int iconResId, int titleResId, String taskCode) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.taskCode = taskCode;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    /**
     * A code that matches no constant is returned as Gson gives it, which can be null.
     */
    public static StreakTaskAction fromTaskCode(String taskCode) {
        return ApplicationTrove.get().getGson().fromJson(taskCode, StreakTaskAction.class);
    }

}
