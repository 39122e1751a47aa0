/*
 * Maps routine time slots from JSON to the look and default trigger time of each slot. Gson
 * converts "morning", "anytime" and "night" to constants. Each constant holds a color, five
 * drawables, a title string and a trigger time string, and the getters simply return these fixed
 * values.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum TimeOfDay {

    @SerializedName(value = "morning")
    MORNING(R.color.bgMorning,
            R.drawable.bg_daily_routine_morning,
            R.drawable.ic_orange_circle,
            R.drawable.ic_sunrise,
            R.drawable.ic_daily_task_morning_routine,
            R.drawable.ic_daily_morning_routine_task_small,
            R.string.morning,
            "09:00"),
    /**
     * ANYTIME gets an empty trigger time rather than an HH:mm value like MORNING's "09:00", so
     * code reading getTriggerTime cannot parse it as a clock time.
     */
    @SerializedName(value = "anytime")
    ANYTIME(R.color.bgAnytime,
            R.drawable.bg_daily_routine_anytime,
            R.drawable.ic_blue_circle,
            R.drawable.ic_anytime,
            R.drawable.ic_daily_anytime_routine,
            R.drawable.ic_daily_anytime_routine_small,
            R.string.anytime,
            ""),
    @SerializedName(value = "night")
    NIGHT(R.color.bgNight,
            R.drawable.bg_daily_routine_night,
            R.drawable.ic_purple_circle,
            R.drawable.ic_moon,
            R.drawable.ic_daily_task_night_routine,
            R.drawable.ic_daily_night_routine_task_small,
            R.string.night,
            "22:00");

    /**
     * bgColorResId is an R.color id, titleResId is an R.string id and the other five int fields
     * are R.drawable ids. The constructor assigns them in declaration order, so each constant's
     * arguments must follow that same order.
     */
    private int bgColorResId;
    private int bgDrawableResId;
    private int blurCircleResId;
    private int iconResId;
    private int imageResId;
    private int imgSmallResId;
    private int titleResId;
    /**
     * Kept as a 24-hour "HH:mm" string, such as "22:00" for NIGHT, rather than a parsed time.
     */
    private String triggerTime;


    TimeOfDay(int bgColorResId,
              int bgDrawableResId,
              int blurCircleResId,
              int iconResId,
              int imageResId,
              int imgSmallResId,
              int titleResId,
              String triggerTime) {
        this.bgColorResId = bgColorResId;
        this.bgDrawableResId = bgDrawableResId;
        this.blurCircleResId = blurCircleResId;
        this.iconResId = iconResId;
        this.imageResId = imageResId;
        this.imgSmallResId = imgSmallResId;
        this.titleResId = titleResId;
        this.triggerTime = triggerTime;
    }


    public int getBgColorResId() {
        return bgColorResId;
    }

    public int getBgDrawableResId() {
        return bgDrawableResId;
    }

    public int getBlurCircleResId() {
        return blurCircleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getImgSmallResId() {
        return imgSmallResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getTriggerTime() {
        return triggerTime;
    }
}
