/*
 * Fills the four @Inject fields of NotificationsActivity from providers supplied at construction,
 * either through injectMembers or through the static per-field setters. Each provider is asked for
 * its value only when injection runs, not when this object is built. The static setters assign the
 * activity's package-private fields directly, which works because both classes share one package.
 */
package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.NotificationsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
    /**
     * Holds a provider rather than a Realm instance, so each injection obtains its value at that
     * moment.
     */
    private final Provider<Realm> realmProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationsActivity_MembersInjector(Provider<Realm> realmProvider,
                                                 Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider,
                                                 Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.realmProvider = realmProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    /**
     * Factory equivalent to the constructor, returning the instance through the MembersInjector
     * interface.
     */
    public static MembersInjector<NotificationsActivity> create(Provider<Realm> realmProvider,
                                                                Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider,
                                                                Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationsActivity_MembersInjector(realmProvider, navigatorProvider,
                settingsManagerProvider, notificationsRepositoryProvider);
    }

    /**
     * Calls get on each provider once per call, in declared order: realm, navigator,
     * settingsManager, then notificationsRepository. The fields must be set before onCreate
     * reaches loadNotifications, which queries realm, and getNotifications, which uses the other
     * three.
     */
    @Override
    public void injectMembers(NotificationsActivity instance) {
        injectRealm(instance, realmProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    }

    public static void injectRealm(NotificationsActivity instance, Realm realm) {
        instance.realm = realm;
    }

    public static void injectNavigator(NotificationsActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSettingsManager(NotificationsActivity instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectNotificationsRepository(NotificationsActivity instance, NotificationsRepository notificationsRepository) {
        instance.notificationsRepository = notificationsRepository;
    }
}
