/*
 * A routine suggested by an insight, converted into a UserRoutine. The time-of-day string is
 * mapped to the TimeOfDay enum, and each step is converted through InsightRoutineStep in list
 * order.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InsightRoutine {
    public String timeOfDay;
    public List<Integer> activeDaysOfWeek;
    public InsightRoutineSteps steps;

    public UserRoutine toUserRoutine() {
        UserRoutine userRoutine = new UserRoutine();

        userRoutine.name = "";
        // Uppercases with Locale.US before the enum lookup, so "evening" is looked up as
        // "EVENING". A null timeOfDay throws a NullPointerException, and a name with no matching
        // constant throws an IllegalArgumentException.
        userRoutine.timeOfDay = TimeOfDay.valueOf(this.timeOfDay.toUpperCase(Locale.US));
        userRoutine.activeDaysOfWeek = this.activeDaysOfWeek;
        userRoutine.steps = new ArrayList<>();

        // steps itself must be non-null. A null or empty data list leaves the routine with an
        // empty step list.
        if (this.steps.data != null && !this.steps.data.isEmpty()) {
            for (InsightRoutineStep other : this.steps.data) {
                RoutineStep step = other.toRoutineStep();
                userRoutine.steps.add(step);
            }
        }

        return userRoutine;
    }
}
