/*
 * Reward kinds, each with an icon drawable. fromRewardType turns a string into a constant through
 * the app Gson, matching the SerializedName values.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;

public enum StreakRewardType {
    @SerializedName("product")
    PRODUCT(R.drawable.report_details_product),
    @SerializedName("points")
    POINTS(R.drawable.how_to_earn_points_trove_point);

    private int iconResId;

    StreakRewardType(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * No default is applied: a string that matches no SerializedName is returned as Gson gives it,
     * which can be null.
     */
    public static StreakRewardType fromRewardType(String rewardType) {
        return ApplicationTrove.get().getGson().fromJson(rewardType, StreakRewardType.class);
    }

}
