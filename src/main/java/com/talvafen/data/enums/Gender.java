/*
 * Genders with Gson wire names "0", "1" and "2", matching their ordinals, each carrying a
 * display-name string, a daily water-intake cup count and a determiner string.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;
import com.talvafen.configs.Constants;

public enum Gender {

    @SerializedName("0")
    FEMALE(R.string.text_female, Constants.WATER_INTAKE_CUPS_FEMALE, R.string.text_her),
    @SerializedName("1")
    MALE(R.string.text_male, Constants.WATER_INTAKE_CUPS_MALE, R.string.text_his),
    /**
     * NON_BINARY reuses the female cup constant.
     */
    @SerializedName("2")
    NON_BINARY(R.string.text_non_binary, Constants.WATER_INTAKE_CUPS_FEMALE, R.string.text_their);

    private int displayNameResId;
    private int determinerResId;
    private int waterIntakeCupsPerDay;

    /**
     * Argument order is display name, cups, determiner, which differs from the field order above.
     */
    Gender(final int displayNameResId, final int waterIntakeCups, final int determinerResId) {
        this.displayNameResId = displayNameResId;
        this.waterIntakeCupsPerDay = waterIntakeCups;
        this.determinerResId = determinerResId;
    }

    public int getDeterminerResId() {
        return determinerResId;
    }

    public int getDisplayNameResId() {
        return displayNameResId;
    }

    public int getWaterIntakeCupsPerDay() {
        return waterIntakeCupsPerDay;
    }

    /**
     * Falls back to FEMALE's determiner, R.string.text_her, when gender is null.
     */
    public static int getDeterminer(final Gender gender) {
        if (gender != null) {
            return gender.getDeterminerResId();
        }
        return Gender.FEMALE.getDeterminerResId();
    }
}
