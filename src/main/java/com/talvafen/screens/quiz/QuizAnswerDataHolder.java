/*
 * Holds one quiz answer as selected option indices plus optional free text and numeric values. It
 * converts that answer into the domain object for the question type: a SkinConcern or SkinGoal
 * with one flag per chosen index, or a SkinType picked by the first index. Each converter returns
 * null when no option was selected.
 */
package com.talvafen.screens.quiz;

import android.text.TextUtils;

import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;

import java.util.List;

public class QuizAnswerDataHolder {

    public List<Integer> selectedOptions;
    public String othersText;
    public QuizFragment.QuizItemType itemType;
    /**
     * These start at -1 rather than Java's default 0, so a stored 0 stays distinct from no value.
     */
    public int sliderProgress = -1;
    public int sliderStepValue = -1;
    public int counterValue = -1;

    public SkinConcern getSkinConcernAnswer() {
        if (selectedOptions == null || selectedOptions.size() == 0) {
            return null;
        }

        // Indices 0 to 11 each set one concern flag, and repeating an index just sets the same
        // flag again; for example, [2, 5] sets acnePimples and rosacea.
        SkinConcern skinConcern = new SkinConcern();
        for (int q : selectedOptions) {
            switch (q) {
                case 0:
                    skinConcern.darkSpotsPigmentation = true;
                    break;
                case 1:
                    skinConcern.drySkin = true;
                    break;
                case 2:
                    skinConcern.acnePimples = true;
                    break;
                case 3:
                    skinConcern.roughTexture = true;
                    break;
                case 4:
                    skinConcern.fineLinesWrinkles = true;
                    break;
                case 5:
                    skinConcern.rosacea = true;
                    break;
                case 6:
                    skinConcern.eczema = true;
                    break;
                case 7:
                    skinConcern.blackWhiteHead = true;
                    break;
                case 8:
                    skinConcern.dehydratedSkin = true;
                    break;
                case 9:
                    skinConcern.enlargedPores = true;
                    break;
                case 10:
                    skinConcern.redness = true;
                    break;
                case 11:
                    skinConcern.psoriasis = true;
                    break;
                // Any index outside 0 to 11, negative ones included, is treated as the free-text
                // option, and othersText is copied to others only if it is non-empty.
                default:
                    if (!TextUtils.isEmpty(othersText)) {
                       skinConcern.others =othersText;
                    }
            }
        }
        // Whatever was selected, a null or empty othersText leaves others as an empty string, so
        // in that case this method never returns null for it.
        if (othersText == null || othersText.isEmpty()){
            skinConcern.others ="";
        }
        return skinConcern;
    }

    public SkinType getSkinTypeAnswer() {
        if (selectedOptions == null || selectedOptions.size() == 0) return null;
        // Only the first index counts, read as an enum ordinal between 0 and values().length - 1.
        // So [1, 3] returns the constant at ordinal 1, while [-1] or an index past the last
        // constant returns null.
        if (selectedOptions.get(0) >= 0 && selectedOptions.get(0) <= SkinType.values().length - 1 ){
            return SkinType.values()[selectedOptions.get(0)];
        } else{
            return null;
        }
    }

    public SkinGoal getSkinGoalsAnswer() {
        if (selectedOptions == null || selectedOptions.size() == 0) return null;
        SkinGoal skinGoal = new SkinGoal();
        // Indices 0 to 5 map to goal flags, and any other index stands for the free-text option;
        // [0, 6] with othersText "x" gives lessenAcne and others "x". Unlike the concern
        // conversion, others is not reset to an empty string when othersText is empty.
        for (int q : selectedOptions) {
            switch (q) {
                case 0:
                    skinGoal.lessenAcne = true;
                    break;
                case 1:
                    skinGoal.lessWrinkles = true;
                    break;
                case 2:
                    skinGoal.reduceSpots = true;
                    break;
                case 3:
                    skinGoal.minimisePores = true;
                    break;
                case 4:
                    skinGoal.firmerSkin = true;
                    break;
                case 5:
                    skinGoal.evenSkinTone = true;
                    break;
                default:
                    if (!TextUtils.isEmpty(othersText)) {
                        skinGoal.others = othersText;
                    }
            }
        }
        return skinGoal;
    }
}
