/*
 * Fills the seven @Inject fields of SurveyDetailsActivity from Dagger Providers. The constructor
 * and create only store the providers; each injectMembers call then calls get() on every provider
 * and assigns the result through the static inject methods. Those methods each set one field and
 * can also be called alone to set a single dependency.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.NotificationsRepository;
import com.talvafen.repository.SurveysRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Members injections for activity
 *
 */

public final class SurveyDetailsActivity_MembersInjector implements MembersInjector<SurveyDetailsActivity> {

    /**
     * Each provider is asked for a value on every injectMembers call; whether get() returns a
     * shared instance depends on the scope of its binding.
     */
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<SurveysRepository> surveysRepositoryProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public SurveyDetailsActivity_MembersInjector(
            Provider<SettingsManager> settingsManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<SurveysRepository> surveysRepositoryProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<UserDao> userDaoProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AnalyticsManager> analyticsManagerProvider
    ) {
        this.settingsManagerProvider = settingsManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.surveysRepositoryProvider = surveysRepositoryProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.userDaoProvider = userDaoProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Factory with the same argument order as the constructor, returned as the MembersInjector
     * interface.
     */
    public static MembersInjector<SurveyDetailsActivity> create(
            Provider<SettingsManager> settingsManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<SurveysRepository> surveysRepositoryProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<UserDao> userDaoProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        return new SurveyDetailsActivity_MembersInjector(
                settingsManagerProvider,
                navigatorProvider,
                surveysRepositoryProvider,
                notificationsRepositoryProvider,
                userDaoProvider,
                eventBusProvider,
                analyticsManagerProvider
        );
    }

    @Override
    public void injectMembers(SurveyDetailsActivity instance) {
        // Fields are set in declaration order; a provider that throws leaves the fields after it
        // unset.
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectSurveysRepository(instance, surveysRepositoryProvider.get());
        injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
        injectUserDao(instance, userDaoProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    /**
     * Assigns the field directly, so the activity's field cannot be private.
     */
    public static void injectSettingsManager(SurveyDetailsActivity instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectNavigator(SurveyDetailsActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSurveysRepository(SurveyDetailsActivity instance, SurveysRepository surveysRepository) {
        instance.surveysRepository = surveysRepository;
    }

    public static void injectNotificationsRepository(SurveyDetailsActivity instance, NotificationsRepository notificationsRepository) {
        instance.notificationsRepository = notificationsRepository;
    }

    public static void injectUserDao(SurveyDetailsActivity instance, UserDao userDao) {
        instance.userDao = userDao;
    }

    public static void injectEventBus(SurveyDetailsActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectAnalyticsManager(SurveyDetailsActivity instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
