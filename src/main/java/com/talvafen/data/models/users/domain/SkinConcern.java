/*
 * Holds one user's selected skin concerns as a set of boolean flags plus a free-text others entry,
 * and getDisplaySkinConcerns turns them into a single readable line. Each true flag is mapped to a
 * localized string resource looked up through the given Context, in fixed field order, and others
 * is appended last.
 */
package com.talvafen.data.models.users.domain;

import android.content.Context;
import android.text.TextUtils;

import com.talvafen.R;

import java.util.ArrayList;
import java.util.List;

public class SkinConcern {

    public int id;

    public String createdAt;

    public String updatedAt;

    public boolean darkSpotsPigmentation;

    public boolean drySkin;

    public boolean acnePimples;

    public boolean roughTexture;

    public boolean fineLinesWrinkles;

    public boolean rosacea;

    public boolean eczema;

    public boolean blackWhiteHead;

    public boolean dehydratedSkin;

    public boolean enlargedPores;

    public boolean redness;

    public boolean psoriasis;

    public String others;

    /**
     * Output order follows the checks below, not the order the user picked them; for example
     * drySkin and redness set with others "itchy" gives the option 2 text, the option 11 text,
     * then "itchy", joined by ", ".
     */
    public String getDisplaySkinConcerns(Context c) {
        List<String> concerns = new ArrayList<>();

        if (this.darkSpotsPigmentation) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_1));
        }

        if (this.drySkin) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_2));
        }

        if (this.acnePimples) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_3));
        }

        if (this.roughTexture) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_4));
        }

        if (this.fineLinesWrinkles) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_5));
        }

        if (this.rosacea) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_6));
        }

        if (this.eczema) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_7));
        }

        if (this.blackWhiteHead) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_8));
        }

        if (this.dehydratedSkin) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_9));
        }

        if (this.enlargedPores) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_10));
        }

        if (this.redness) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_11));
        }

        if (this.psoriasis) {
            concerns.add(c.getString(R.string.skin_type_quiz_2_option_12));
        }

        if (!TextUtils.isEmpty(others)) {
            concerns.add(others);
        }

        // Returns null, not an empty string, when no flag is set and others is null or empty, so
        // callers must handle null.
        return concerns.size() > 0 ? TextUtils.join(", ", concerns) : null;
    }
}
