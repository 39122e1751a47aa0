/*
 * Carries what one quiz screen shows: title, subtitle, option labels, selection mode, item type,
 * whether a free-text option is offered, CTA string resource ids and initial answer values. Each
 * constructor fills only a subset of these; every other field is assigned directly or keeps Java's
 * default.
 */
package com.talvafen.screens.quiz;

import java.util.List;

public class QuizDataHolder {

    public QuizFragment.QuizItemType itemType;
    public String title;
    public String subtitle;
    public List<String> options;
    public int selectionMode;
    public boolean hasOtherOption;
    public String othersHint;
    public int maxCounterValue;
    public int ctaTitleResId;
    public int ctaSubtitleResId;
    public List<Integer> initialSelectedOptions;
    public String initialOthersText;
    public int initialSliderProgress;

    /**
     * Leaves every field at its default: null references, false, and 0 for the ints.
     */
    public QuizDataHolder() {
    }

    /**
     * Without CTA ids, both ids stay 0, which Android never assigns as a resource id, so 0 can be
     * tested as none given.
     */
    public QuizDataHolder(String title, String subtitle, List<String> options, int selectionMode, QuizFragment.QuizItemType itemType, boolean hasOtherOption) {
        this.title = title;
        this.subtitle = subtitle;
        this.options = options;
        this.selectionMode = selectionMode;
        this.itemType = itemType;
        this.hasOtherOption = hasOtherOption;
    }

    /**
     * Same as the six-argument form plus the two CTA string resource ids; the initial values,
     * othersHint and maxCounterValue still keep their defaults.
     */
    public QuizDataHolder(String title, String subtitle, List<String> options, int selectionMode, QuizFragment.QuizItemType itemType, boolean hasOtherOption, int ctaTitleResId, int ctaSubtitleResId) {
        this.title = title;
        this.subtitle = subtitle;
        this.options = options;
        this.selectionMode = selectionMode;
        this.itemType = itemType;
        this.hasOtherOption = hasOtherOption;
        this.ctaTitleResId = ctaTitleResId;
        this.ctaSubtitleResId = ctaSubtitleResId;
    }
}
