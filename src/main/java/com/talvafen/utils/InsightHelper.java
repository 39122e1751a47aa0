/*
 * Turns answers to health questionnaire questions into a three-level InsightHealthFactorPoint
 * (GOOD, NORMAL or NEEDS_IMPROVEMENT), usually paired with the value the verdict was based on. The
 * methods share no state, and each reads the answer stored in question.selectedAnswer before
 * applying its own thresholds. getExercisePoint and getStressLevelPoint first map slider
 * percentages to a step index. getWaterIntakePoint compares the raw value with a per-gender cup
 * target for the stored current user. getFoodPoint counts the selected choices whose text matches
 * localized keyword strings.
 */
package com.talvafen.utils;

import android.content.Context;
import android.util.Pair;

import com.google.common.collect.Collections2;
import com.talvafen.R;
import com.talvafen.configs.Constants;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.QuestionType;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.screens.insights.InsightsMySkinFragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class InsightHelper {

    public static Pair<InsightsMySkinFragment.InsightHealthFactorPoint, String> getExercisePoint(List<Question> healthQuestions) {
        // Later questions of the same type overwrite these values, so only the last one counts.
        // With no slider question, the total and the index stay 0 and the label stays null.
        boolean havingNoneDays = false;
        int numOfExercisingDays = 0;
        int totalExercisingDays = 0;
        String ofGlassesTxt = null;

        for (Question question : healthQuestions) {
            if (question.type == QuestionType.SINGLE_CHOICE) {
                for (Choice choice : question.answers.choices) {
                    if (choice.id == question.selectedAnswer.choice) {
                        havingNoneDays = choice.id == 2; // `NO` choice or `None`
                        break;
                    }
                }
            } else if (question.type == QuestionType.SLIDER) {
                int selectedValue = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;
                totalExercisingDays = question.totalSteps;
                // slider value is a percentage, mapped to a step index
                numOfExercisingDays = androidx.core.math.MathUtils.clamp(Math.round(selectedValue * ((float)question.totalSteps / 100)) - 1, 0, question.totalSteps - 1);
                ofGlassesTxt = question.stepLabels.get(numOfExercisingDays);
            }
        }

        // result
        if ((totalExercisingDays > 0 || !havingNoneDays) && numOfExercisingDays >= totalExercisingDays - 2) { // Almost exercise most of the time
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.GOOD, ofGlassesTxt);
        } else if (havingNoneDays) { // None
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL, ofGlassesTxt);
        } else { // Depending on number of exercising days
            // Reached only when a slider index is below totalSteps - 2 and choice 2 was not
            // picked.
            if (numOfExercisingDays > 1) {
                return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL, ofGlassesTxt);
            } else {
                return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT, ofGlassesTxt);
            }
        }
    }

    public static Pair<InsightsMySkinFragment.InsightHealthFactorPoint, Integer> getStressLevelPoint(Question question) {
        int stressGlassesInt = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;
        // Uses the same percentage-to-index mapping as the exercise slider. With 5 steps, 60 gives
        // round(3.0) - 1 = 2, which is below 5 - 2 and so NORMAL, while 80 or 100 reach index 3 or
        // 4 and give NEEDS_IMPROVEMENT. The returned Integer is the index, not the percentage.
        int desiredGlassesInt = androidx.core.math.MathUtils.clamp(Math.round(stressGlassesInt * ((float) question.totalSteps / 100)) - 1, 0, question.totalSteps - 1);

        if (desiredGlassesInt == 0) { // None
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.GOOD, desiredGlassesInt);
        } else if (desiredGlassesInt < question.totalSteps - 2) { // Depending on number of stress days
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL, desiredGlassesInt);
        } else {
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT, desiredGlassesInt);
        }
    }

    public static Pair<InsightsMySkinFragment.InsightHealthFactorPoint, Integer> getWaterIntakePoint(Question question) {
        User currentUser = PrefHelpers.getCurrentUserInfo();
        int maxGlasses = currentUser != null && currentUser.gender != null ? currentUser.gender.getWaterIntakeCupsPerDay() : Gender.FEMALE.getWaterIntakeCupsPerDay(); // if no gender then use 'female'
        int desiredGlassesInt = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;

        // The raw answer is used as a cup count without scaling. Reaching the gender's target is
        // GOOD, falling short by at most Constants.WATER_INTAKE_CUPS_PER_STEP is NORMAL, and
        // anything lower is NEEDS_IMPROVEMENT.
        if (desiredGlassesInt >= maxGlasses) {
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.GOOD, desiredGlassesInt);
        } else if (desiredGlassesInt >= maxGlasses - Constants.WATER_INTAKE_CUPS_PER_STEP) { // slightly below the daily target
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL, desiredGlassesInt);
        } else { // too little water intake
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT, desiredGlassesInt);
        }
    }

    public static InsightsMySkinFragment.InsightHealthFactorPoint getFoodPoint(Context context, Question question) {
        InsightsMySkinFragment.InsightHealthFactorPoint resultPoint = null;
        int[] numOfFoodCategory = new int[11];

        Arrays.fill(numOfFoodCategory, 0);

        // fetching selected choices & counting food categories
        Collection<Choice> selectedChoices = Collections2.filter(question.answers.choices, choice1 -> {
            if (question.selectedAnswer != null && question.selectedAnswer.choices != null && question.selectedAnswer.choices.size() > 0) {
                return question.selectedAnswer.choices.contains(choice1.id);
            }
            return false;
        });

        // Each choice is counted at most once, under the first keyword its lowercased text
        // matches, so keyword order settles overlaps.
        for (Choice choice : selectedChoices) {
            String choiceText = choice.text.toLowerCase();

            if (GeneralHelpers.partiallyMatchText(choiceText, context.getString(R.string.insight_food_choice_keyword_1))) {
                numOfFoodCategory[1]++;
            } else if (GeneralHelpers.partiallyMatchText(choiceText, context.getString(R.string.insight_food_choice_keyword_2))) {
                numOfFoodCategory[2]++;
            } else if (GeneralHelpers.partiallyMatchText(choiceText, context.getString(R.string.insight_food_choice_keyword_3))) {
                numOfFoodCategory[4]++;
            } else if (GeneralHelpers.partiallyMatchText(choiceText, context.getString(R.string.insight_food_choice_keyword_4))) {
                numOfFoodCategory[5]++;
            } else if (GeneralHelpers.partiallyMatchText(choiceText, context.getString(R.string.insight_food_choice_keyword_5))) {
                numOfFoodCategory[7]++;
            } else if (GeneralHelpers.partiallyMatchText(choiceText, context.getString(R.string.insight_food_choice_keyword_6))) {
                numOfFoodCategory[8]++;
            }
        }

        // determining result - GOOD OR NORMAL OR NEEDS_IMPROVEMENT
        int meat = numOfFoodCategory[1];
        int refinedCarbs = numOfFoodCategory[2];
        int fastFood = numOfFoodCategory[4];
        int fat = numOfFoodCategory[7];
        int fruits = numOfFoodCategory[8];

        // The first matching test wins. Two or more meat matches also end in NEEDS_IMPROVEMENT,
        // because the GOOD and NORMAL tests need meat == 0. For example, fruits = 1 with
        // refinedCarbs = 1 gives NORMAL, since GOOD needs refinedCarbs == 0.
        if (meat == 1) { // exact 1 meat
            resultPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;
        } else if (refinedCarbs >= 2) {
            resultPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;
        } else if (fastFood >= 3) {
            resultPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;
        } else if (meat == 0 && refinedCarbs == 0 && fastFood <= 1 && (fat >= 1 || fruits >= 1)) { // no meat & no refined carbohydrates & at most 1 fast food & some fat or fruit
            resultPoint = InsightsMySkinFragment.InsightHealthFactorPoint.GOOD;
        } else if (meat == 0 && refinedCarbs <= 1 && fastFood <= 2 && (fat >= 1 || fruits >= 1)) { // no meat & at most 1 refined carbohydrates & at most 2 fast food & some fat or fruit
            resultPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL;
        } else {
            resultPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;
        }

        // return result
        return resultPoint;
    }

    public static Pair<InsightsMySkinFragment.InsightHealthFactorPoint, Integer> getSleepPoint(Question question) {
        // A missing value counts as 0 hours, and intValue() drops any fraction, so 7.9 hours is
        // scored as 7.
        int sleepHours = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;

        if (MathUtils.betweenInclusive(sleepHours, 8, Integer.MAX_VALUE)) {
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.GOOD, sleepHours);
        } else if (MathUtils.betweenInclusive(sleepHours, 6, 7)) {
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL, sleepHours);
        } else {
            return new Pair<>(InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT, sleepHours);
        }
    }

}
