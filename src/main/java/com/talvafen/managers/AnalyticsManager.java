/*
 * Sends a named survey event to TroveAnalytics with the user id and survey id attached. The event
 * is dropped silently, with no error, unless a Firebase user is signed in and the local UserDao
 * also returns a user.
 */
package com.talvafen.managers;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.talvafen.dao.UserDao;
import com.talvafen.models.Survey;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsManager {
    private final Navigator navigator;
    private final UserDao userDao;

    @Inject
    public AnalyticsManager(final Navigator navigator, final UserDao userDao) {
        this.navigator = navigator;
        this.userDao = userDao;
    }

    public void logSurveyEvent(Activity activity, Survey survey, String event) {
        // Both guards only return, so a caller cannot tell whether the event was logged.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }

        final User user = userDao.getUser();
        if (user == null) {
            return;
        }

        final Bundle bundle = new Bundle();
        // These two integer keys are the whole payload. The event name is passed separately as the
        // first argument of logEvent.
        bundle.putInt("user_id", user.getId());
        bundle.putInt("survey_id", survey.getId());

        TroveAnalytics.logEvent(event, bundle);
    }
}
