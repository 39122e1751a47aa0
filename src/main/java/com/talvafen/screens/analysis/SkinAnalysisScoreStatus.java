/*
 * Sorts a skin analysis score into one of four bands, each carrying the string resource for its
 * label and the color resources for the label text and background. Bounds rise in declaration
 * order, so taking the first entry whose bound is at least the score gives bands up to 65, 66 to
 * 75, 76 to 85 and 86 to 100; a score of 70 passes 65 and lands on GOOD.
 */
package com.talvafen.screens.analysis;

import com.talvafen.R;

public enum SkinAnalysisScoreStatus
{
    NEEDS_IMPROVEMENT(65, R.string.skin_analysis_result_bad, R.color.skin_analysis_status_text_bad, R.color.skin_analysis_status_bg_bad),
    GOOD(75, R.string.skin_analysis_result_good, R.color.skin_analysis_status_text_good, R.color.skin_analysis_status_bg_good),
    VERY_GOOD(85, R.string.skin_analysis_result_very_good, R.color.skin_analysis_status_text_very_good, R.color.skin_analysis_status_bg_very_good),
    EXCELLENT(100, R.string.skin_analysis_result_excellent, R.color.skin_analysis_status_text_excellent, R.color.skin_analysis_status_bg_excellent);

    private int upperInclusiveScore;
    private int titleResId;
    private int titleColorResId;
    private int bgColorResId;

    //region Public methods

    public int getBgColorResId()
    {
        return bgColorResId;
    }

    public int getTitleColorResId()
    {
        return titleColorResId;
    }

    public int getTitleResId()
    {
        return titleResId;
    }

    public int getUpperInclusiveScore()
    {
        return upperInclusiveScore;
    }

    //endregion

    //region Constructor

    SkinAnalysisScoreStatus(int upperInclusiveScore, int titleResId, int titleColorResId, int bgColorResId)
    {
        this.upperInclusiveScore = upperInclusiveScore;
        this.titleResId = titleResId;
        this.titleColorResId = titleColorResId;
        this.bgColorResId = bgColorResId;
    }

    //endregion
}
