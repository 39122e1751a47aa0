/*
 * Five-step chart scale from VERY_BAD to VERY_GOOD; each constant bundles an emoticon string, a
 * slider color and legend strings for mood, stress, activity and sleep, all as Android resource
 * ids read through the getters.
 */
package com.talvafen.data.enums;

import com.talvafen.R;

public enum ChartFactorPoint {

    /**
     * Arguments follow the constructor order emoticon, color, legendTitle, stress, mood, activity,
     * sleep, so the fourth argument is the stress legend and the fifth the mood legend.
     */
    VERY_BAD(R.string.emoticon_very_bad, R.color.sliderColor5, R.string.legend_mood_very_bad, R.string.legend_stress_very_bad, R.string.legend_mood_very_bad, R.string.legend_activity_very_bad,
            R.string.sleep_insufficient),
    /**
     * BAD, NEUTRAL and GOOD pass 0 for the sleep legend; Android never assigns 0 as a resource id,
     * and getString(0) throws Resources.NotFoundException, so callers of getSleepLegendTitle need
     * to check for 0 first.
     */
    BAD(R.string.emoticon_bad, R.color.sliderColor4, R.string.legend_mood_bad, R.string.legend_stress_bad, R.string.legend_mood_bad, R.string.legend_activity_bad, 0),
    NEUTRAL(R.string.emoticon_neutral, R.color.sliderColor3, R.string.legend_mood_neutral, R.string.legend_stress_neutral, R.string.legend_mood_neutral, R.string.legend_activity_neutral , 0),
    /**
     * GOOD's legendTitle is R.string.legend_good, while the other four constants put their mood
     * legend string in that slot.
     */
    GOOD(R.string.emoticon_good, R.color.sliderColor2, R.string.legend_good, R.string.legend_stress_good, R.string.legend_mood_good, R.string.legend_activity_good, 0),
    VERY_GOOD(R.string.emoticon_very_good, R.color.sliderColor1, R.string.legend_mood_very_good, R.string.legend_stress_very_good, R.string.legend_mood_very_good, R.string.legend_activity_very_good, R.string.sleep_sufficient);

    private int emoticonResId;
    private int colorResId;
    private int legendTitle;
    private int moodLegendTitle;
    private int stressLegendTitle;
    private int activityTitle;
    private int sleepLegendTitle;

    ChartFactorPoint(final int emoticonResId, final int colorResId, final int legendTitle, final int stressLegendTitle, final int moodLegendTitle,
                     final int activityTitle, final int sleepLegendTitle) {
        this.emoticonResId = emoticonResId;
        this.colorResId = colorResId;
        this.legendTitle = legendTitle;
        this.stressLegendTitle = stressLegendTitle;
        this.moodLegendTitle = moodLegendTitle;
        this.activityTitle = activityTitle;
        this.sleepLegendTitle = sleepLegendTitle;
    }

    public int getActivityTitle() {
        return activityTitle;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getEmoticonResId() {
        return emoticonResId;
    }

    public int getLegendTitle() {
        return legendTitle;
    }

    public int getMoodLegendTitle() {
        return moodLegendTitle;
    }

    public int getSleepLegendTitle() {
        return sleepLegendTitle;
    }

    public int getStressLegendTitle() {
        return stressLegendTitle;
    }
}
