/*
 * Domain form of a user routine: a name, active weekdays, time of day, ordered steps and an
 * optional alarm. It converts to a full network form and to a database row, and can copy itself
 * through JSON or build a preset routine from string resources.
 */
package com.talvafen.data.models.routines.domain;

import android.content.Context;

import com.talvafen.R;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.network.NetworkRoutineAlarm;
import com.talvafen.data.models.routines.network.NetworkRoutineStep;
import com.talvafen.data.models.routines.network.NetworkUserRoutine;
import com.talvafen.screens.routines.RoutineActivity;
import com.talvafen.utils.PrefHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserRoutine implements DomainModel {
    public Integer id;
    public String name;
    public List<Integer> activeDaysOfWeek;
    public TimeOfDay timeOfDay;
    public List<RoutineStep> steps;
    public RoutineAlarm alarm;
    public String createdAt;
    public String updatedAt;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkUserRoutine routine = new NetworkUserRoutine();
        routine.id = id;
        routine.name = name;
        routine.timeOfDay = timeOfDay;
        routine.activeDaysOfWeek = activeDaysOfWeek;
        // Steps and the alarm convert through their own toNetworkModel, so steps reach the network
        // form with product ids rather than full products.
        routine.steps = DomainModel.toNetworkModels(steps);
        routine.alarm = (alarm != null) ? (NetworkRoutineAlarm) alarm.toNetworkModel() : null;
        return routine;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserRoutine routine = new DBUserRoutine();
        routine.id = id;
        // The owner comes from the current user id kept in preferences at the moment of
        // conversion.
        routine.userId = PrefHelpers.getCurrentUserId();
        // name, timeOfDay and activeDaysOfWeek are not copied to the row, and each step row
        // carries only its id.
        routine.steps = (steps != null) ? DomainModel.toDatabaseModels(steps) : null;
        routine.alarm = (alarm != null) ? (DBRoutineAlarm) alarm.toDatabaseModel() : null;
        return routine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserRoutine that = (UserRoutine) o;
        // Equality uses id alone, so any two unsaved routines, both with a null id, compare equal
        // and collide in hash-based collections.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public UserRoutine deepClone() {
        // Copies by writing this routine to JSON and parsing it back, so the copy holds whatever
        // fields that JSON form carries.
        return Parser.getInstance().parseUserRoutine(Parser.getInstance().toJson(this));
    }

    public static UserRoutine createTemplate(Context context, TimeOfDay timeOfDay) {
        // Days are numbered 1 through 7, so a template is active every day.
        List<Integer> activeDaysOfWeek = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            activeDaysOfWeek.add(i + 1);
        }

        UserRoutine templateRoutine = new UserRoutine();
        templateRoutine.timeOfDay = timeOfDay;

        templateRoutine.alarm = new RoutineAlarm();
        // timeOfDay must be non-null, as it is read here; the alarm time is getTriggerTime's text
        // followed by ":00".
        templateRoutine.alarm.triggerTime = String.format("%s:00", templateRoutine.timeOfDay.getTriggerTime());
        templateRoutine.activeDaysOfWeek = activeDaysOfWeek;
        templateRoutine.steps = new ArrayList<>();

        int titleId = 0;

        int[] templateRoutineSteps = null;
        // Only MORNING and NIGHT pick steps and a title; any other value leaves titleId at 0, so
        // the routine gets no name and no steps.
        switch (timeOfDay) {
            case MORNING:
                templateRoutineSteps = RoutineActivity.TEMPLATE_ROUTINE_STEPS_MORNING;
                titleId = R.string.morning_routine;
                break;
            case NIGHT:
                templateRoutineSteps = RoutineActivity.TEMPLATE_ROUTINE_STEPS_NIGHT;
                titleId = R.string.night_routine;
                break;
        }

        if (titleId > 0) {
            templateRoutine.name = String.format("%s %s", context.getString(R.string.create), context.getString(titleId));
        }

        if (templateRoutineSteps != null && templateRoutineSteps.length > 0) {
            for (int i = 0; i < templateRoutineSteps.length; i++) {
                int titleStepId = templateRoutineSteps[i];
                RoutineStep step = new RoutineStep();
                step.name = context.getString(titleStepId);
                // Each template step gets its index as order and no id.
                step.order = i;
                templateRoutine.steps.add(step);
            }
        }

        return templateRoutine;
    }
}
