package com.talvafen.data.models.users.domain;

import android.text.TextUtils;

import com.talvafen.R;
import com.talvafen.base.TroveApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Goal flags plus free text. getSkinGoals shows at most two entries.
 */
public class SkinGoal {

    public Integer id;

    public String createdAt;

    public String updatedAt;

    public boolean lessenAcne;

    public boolean lessWrinkles;

    public boolean reduceSpots;

    public boolean minimisePores;

    public boolean firmerSkin;

    public boolean evenSkinTone;

    public String others;

    private boolean isOtherNotEmpty() {
        return others != null && !TextUtils.isEmpty(others);
    }

    /**
     * The free text is used only when fewer than two flags are set. With two or more flags, only
     * the first two in field order are shown and others is dropped. For example, lessenAcne,
     * firmerSkin and evenSkinTone give "<lessen acne>, <firmer skin>". Returns "" when nothing is
     * set, whereas SkinConcern returns null.
     */
    public String getSkinGoals() {
        List<String> goals = new ArrayList<>();
        if (lessenAcne) {
            goals.add(TroveApp.getInstance().getString(R.string.skin_goal_lessen_acne));
        }

        if (lessWrinkles) {
            goals.add(TroveApp.getInstance().getString(R.string.skin_goal_less_wrinkles));
        }

        if (reduceSpots) {
            goals.add(TroveApp.getInstance().getString(R.string.skin_goal_reduce_spots));
        }

        if (minimisePores) {
            goals.add(TroveApp.getInstance().getString(R.string.skin_goal_minimise_pores));
        }

        if (firmerSkin) {
            goals.add(TroveApp.getInstance().getString(R.string.skin_goal_firmer_skin));
        }

        if (evenSkinTone) {
            goals.add(TroveApp.getInstance().getString(R.string.skin_goal_even_skin_tone));
        }

        // If size is 0 and skin goal "Other" field is not empty, we display the content of the other field only
        if (goals.size() == 0 && isOtherNotEmpty()) {
            goals.add(others);
            return goals.get(0);
        }

        // If size is 1 and skin goal "Other" field is not empty, we display the content of the two fields
        if (goals.size() == 1 && isOtherNotEmpty()) {
            goals.add(others);
            return goals.get(0) + ", " + goals.get(1);
        }

        // If size is 1 and skin goal "Other" field is empty, we display the content of the one field only
        if (goals.size() == 1 && !isOtherNotEmpty()) {
            return goals.get(0);
        }

        // Default to the first two goals
        if (goals.size() >= 2 && !isOtherNotEmpty() || goals.size() >= 2 && isOtherNotEmpty()) {
            return goals.get(0) + ", " + goals.get(1);
        }

        return "";
    }
}
