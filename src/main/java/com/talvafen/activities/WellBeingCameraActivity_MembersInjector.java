/*
 * Fills four fields of a WellBeingCameraActivity from Dagger providers. The constructor or create
 * stores the providers. injectMembers asks each provider for a value once per call, in the order
 * utils, settings manager, navigator, user DAO. It assigns each value through this class's own
 * static setters, including the settings manager and navigator.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WellBeingCameraActivity_MembersInjector
        implements MembersInjector<WellBeingCameraActivity> {
    /**
     * This Utils is com.talvafen.utils.Utils, not the view-lookup Utils used in the binding classes.
     */
    private final Provider<Utils> utilsProvider;
    /**
     * Like utilsProvider, get() is called again on each injection, so the provider's scope decides
     * whether instances are shared.
     */
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<UserDao> userDaoProvider;

    public WellBeingCameraActivity_MembersInjector(
            Provider<Utils> utilsProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<UserDao> userDaoProvider) {
        // No null checks; a null provider fails only when injectMembers calls get() on it.
        this.utilsProvider = utilsProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.userDaoProvider = userDaoProvider;
    }

    public static MembersInjector<WellBeingCameraActivity> create(
            Provider<Utils> utilsProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<UserDao> userDaoProvider) {
        return new WellBeingCameraActivity_MembersInjector(utilsProvider, settingsManagerProvider, navigatorProvider, userDaoProvider);
    }

    @Override
    public void injectMembers(WellBeingCameraActivity instance) {
        // One get() per provider per call, in this fixed order.
        injectUtils(instance, utilsProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectUserDao(instance, userDaoProvider.get());
    }

    /**
     * Static setters write package-visible fields directly and store null as given, so they work
     * without an injector instance.
     */
    public static void injectUtils(WellBeingCameraActivity instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectSettingsManager(WellBeingCameraActivity instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectNavigator(WellBeingCameraActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectUserDao(WellBeingCameraActivity instance, UserDao userDao) {
        instance.userDao = userDao;
    }
}
