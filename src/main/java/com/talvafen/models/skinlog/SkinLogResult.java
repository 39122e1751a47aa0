/*
 * Turns a skin log's answers into one of thirteen outcome constants, each carrying a description
 * string and two background drawables. calculate reads the SkinLog's stored ints as positions in
 * SkinLogFeeling, SkinLogSleep, SkinLogExercise and SkinLogOilyFood. It then walks a decision tree
 * that checks sleep under six hours first, then feeling, then oily food and exercise. The
 * constants and getters only hold resource ids for display.
 */
package com.talvafen.models.skinlog;

import com.talvafen.R;

public enum SkinLogResult {

    /**
     * The first nine constants, through FEELING_AWFUL_EATING_UNHEALTHY, use the bad pair of
     * drawables, and the last four use the good pair.
     */
    SLEEPING_LESS(R.string.skin_logs_result_sleeping_less, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    SLEEPING_NOT_ENOUGH(R.string.skin_logs_result_sleeping_not_enough, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    EATING_UNHEALTHY(R.string.skin_logs_result_eating_unhealthy, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    FEELING_MEH(R.string.skin_logs_result_feeling_meh, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    FEELING_MEH_SLEEPING_LESS(R.string.skin_logs_result_feeling_meh_sleeping_less, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    FEELING_MEH_EATING_UNHEALTHY(R.string.skin_logs_result_feeling_meh_eating_unhealthy, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    FEELING_AWFUL(R.string.skin_logs_result_feeling_awful, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    FEELING_AWFUL_SLEEPING_LESS(R.string.skin_logs_result_feeling_awful_sleeping_less, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    FEELING_AWFUL_EATING_UNHEALTHY(R.string.skin_logs_result_feeling_awful_eating_unhealthy, R.drawable.skin_log_result_bad,
            R.drawable.skin_log_item_result_bad),
    REGULAR_EXERCISE(R.string.skin_logs_result_regular_exercise, R.drawable.skin_log_result_good,
            R.drawable.skin_log_item_result_good),
    REGULAR_EXERCISE_SLEEPING_LESS(R.string.skin_logs_result_regular_exercise_sleeping_less,
            R.drawable.skin_log_result_good, R.drawable.skin_log_item_result_good),
    REGULAR_EXERCISE_EATING_UNHEALTHY(R.string.skin_logs_result_regular_exercise_eating_unhealthy,
            R.drawable.skin_log_result_good, R.drawable.skin_log_item_result_good),
    SLEEPING_ENOUGH(R.string.skin_logs_result_sleeping_enough, R.drawable.skin_log_result_good,
            R.drawable.skin_log_item_result_good);

    /**
     * These hold the outcome text, its background, and the background behind the description; in
     * every constant the two drawables are both bad or both good.
     */
    private int descriptionResId;
    private int backgroundResId;
    private int descBackgroundResId;

    /**
     * Calculates the {@link SkinLogResult} corresponding with the given {@link SkinLog}
     *
     * @param skinLog The {@link SkinLog} to use
     * @return The {@link SkinLogResult} value that combines all the parameters of the {@link SkinLog}
     */
    public static SkinLogResult calculate(SkinLog skinLog) {
        // get all the fields of the skin log
        SkinLogFeeling feeling = SkinLogFeeling.values()[skinLog.getFeeling()];
        // Each stored int, including the feeling read just above, indexes into values(), so it
        // must lie between 0 and that enum's constant count minus one or an
        // ArrayIndexOutOfBoundsException is thrown. The declaration order of those enums fixes
        // what each int means.
        SkinLogSleep sleep = SkinLogSleep.values()[skinLog.getSleep()];
        SkinLogExercise exercise = SkinLogExercise.values()[skinLog.getExercise()];
        SkinLogOilyFood oilyFood = SkinLogOilyFood.values()[skinLog.getOilyFood()];

        // determine the result enum
        SkinLogResult result;
        // Short sleep overrides everything else: oily food and exercise are not read on this
        // branch, so MEH with short sleep gives FEELING_MEH_SLEEPING_LESS whatever was eaten.
        if (sleep == SkinLogSleep.LESS_THAN_6_HOURS) {
            // AWESOME, GOOD and BAD with short sleep all give plain SLEEPING_LESS.
            if (feeling == SkinLogFeeling.MEH) {
                // meh feeling + short sleep
                result = FEELING_MEH_SLEEPING_LESS;
            } else if (feeling == SkinLogFeeling.AWFUL) {
                // awful feeling + short sleep
                result = FEELING_AWFUL_SLEEPING_LESS;
            } else {
                // only sleeping less
                result = SLEEPING_LESS;
            }
        } else {
            // good sleep
            if (feeling == SkinLogFeeling.MEH) {
                // meh feeling + bad food choice
                result = oilyFood == SkinLogOilyFood.EAT ? FEELING_MEH_EATING_UNHEALTHY : FEELING_MEH;
            } else if (feeling == SkinLogFeeling.AWFUL) {
                // awful feeling + bad food choice
                result = oilyFood == SkinLogOilyFood.EAT ? FEELING_AWFUL_EATING_UNHEALTHY : FEELING_AWFUL;
            } else if (feeling == SkinLogFeeling.BAD) {
                // For BAD, oily food outranks sleep and exercise. BAD with six to seven hours,
                // exercise and oily food gives EATING_UNHEALTHY, while GOOD with the same answers
                // gives REGULAR_EXERCISE_EATING_UNHEALTHY. Without oily food, BAD maps exactly as
                // AWESOME and GOOD do.
                if (oilyFood == SkinLogOilyFood.EAT) {
                    // only eating unhealthy
                    result = EATING_UNHEALTHY;
                } else {
                    // which sleep pattern?
                    if (sleep == SkinLogSleep.FROM_6_TO_7_HOURS) {
                        // sleeping not enough
                        result = exercise == SkinLogExercise.HAVE_EXERCISE ?
                                REGULAR_EXERCISE_SLEEPING_LESS : SLEEPING_NOT_ENOUGH;
                    } else {
                        // case for more than 7 hours
                        result = exercise == SkinLogExercise.HAVE_EXERCISE ?
                                REGULAR_EXERCISE : SLEEPING_ENOUGH;
                    }
                }
            } else {
                // which sleep pattern?
                if (sleep == SkinLogSleep.FROM_6_TO_7_HOURS) {
                    // sleeping not enough
                    if (exercise == SkinLogExercise.HAVE_EXERCISE) {
                        // With exercise, oily food replaces the short-sleep part of the result:
                        // six to seven hours plus exercise plus oily food gives
                        // REGULAR_EXERCISE_EATING_UNHEALTHY.
                        result = oilyFood == SkinLogOilyFood.EAT ?
                                REGULAR_EXERCISE_EATING_UNHEALTHY : REGULAR_EXERCISE_SLEEPING_LESS;
                    } else {
                        // Without exercise, oily food outranks the sleep shortfall.
                        result = oilyFood == SkinLogOilyFood.EAT ?
                                EATING_UNHEALTHY : SLEEPING_NOT_ENOUGH;
                    }
                } else {
                    // case for more than 7 hours
                    if (exercise == SkinLogExercise.HAVE_EXERCISE) {
                        // Any sleep value other than LESS_THAN_6_HOURS and FROM_6_TO_7_HOURS
                        // reaches this branch.
                        result = oilyFood == SkinLogOilyFood.EAT ?
                                REGULAR_EXERCISE_EATING_UNHEALTHY : REGULAR_EXERCISE;
                    } else {
                        result = oilyFood == SkinLogOilyFood.EAT ?
                                EATING_UNHEALTHY : SLEEPING_ENOUGH;
                    }
                }
            }
        }

        // Every branch above assigns exactly one constant, so the result is never null.
        return result;
    }

    SkinLogResult(int descriptionResId, int backgroundResId, int descBackgroundResId) {
        this.descriptionResId = descriptionResId;
        this.backgroundResId = backgroundResId;
        this.descBackgroundResId = descBackgroundResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getDescBackgroundResId() {
        return descBackgroundResId;
    }
}
