/*
 * Fills the injectable fields of a UserProductDetailsActivity from seven Dagger providers. The
 * constructor or the static create factory only stores the providers. Each injectMembers call asks
 * every provider for a value once and assigns it. The settings manager and navigator go through
 * TroveBaseActivity_MembersInjector's static setters. The other five fields use the static setters
 * below, which can also be called directly with ready-made values, for example in tests.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.UserProductsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserProductDetailsActivity_MembersInjector
        implements MembersInjector<UserProductDetailsActivity> {
    /**
     * Providers are kept rather than values, so get() runs on every injectMembers call, and
     * whether two activities share an instance depends on each provider's scope.
     */
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<TroveApiFacade> troveApiFacadeProvider;
    private final Provider<UserProductsRepository> userProductsRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<Realm> realmProvider;

    /**
     * Stores the providers without checks, so a null provider only fails with a
     * NullPointerException when injectMembers calls get() on it.
     */
    public UserProductDetailsActivity_MembersInjector(
            Provider<SettingsManager> settingsManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<TroveApiFacade> troveApiFacadeProvider,
            Provider<UserProductsRepository> userProductsRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<UserDao> userDaoProvider,
            Provider<Realm> realmProvider) {
        this.settingsManagerProvider = settingsManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.troveApiFacadeProvider = troveApiFacadeProvider;
        this.userProductsRepositoryProvider = userProductsRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.userDaoProvider = userDaoProvider;
        this.realmProvider = realmProvider;
    }

    /**
     * Same as the constructor, but typed as the MembersInjector interface.
     */
    public static MembersInjector<UserProductDetailsActivity> create(
            Provider<SettingsManager> settingsManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<TroveApiFacade> troveApiFacadeProvider,
            Provider<UserProductsRepository> userProductsRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<UserDao> userDaoProvider,
            Provider<Realm> realmProvider) {
        return new UserProductDetailsActivity_MembersInjector(settingsManagerProvider, navigatorProvider, troveApiFacadeProvider, userProductsRepositoryProvider, eventBusProvider, userDaoProvider, realmProvider);
    }

    @Override
    public void injectMembers(UserProductDetailsActivity instance) {
        // Base-activity fields are set first, then this activity's own fields, with one get() per
        // provider in exactly this order.
        TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
        TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        injectTroveApiFacade(instance, troveApiFacadeProvider.get());
        injectUserProductsRepository(instance, userProductsRepositoryProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectUserDao(instance, userDaoProvider.get());
        injectRealm(instance, realmProvider.get());
    }

    /**
     * Writes the field directly, so it must not be private. No null check is made, so a null value
     * is stored as given.
     */
    public static void injectTroveApiFacade(UserProductDetailsActivity instance, TroveApiFacade troveApiFacade) {
        instance.troveApiFacade = troveApiFacade;
    }

    public static void injectUserProductsRepository(UserProductDetailsActivity instance, UserProductsRepository userProductsRepository) {
        instance.userProductsRepository = userProductsRepository;
    }

    public static void injectEventBus(UserProductDetailsActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectUserDao(UserProductDetailsActivity instance, UserDao userDao) {
        instance.userDao = userDao;
    }

    /**
     * The Realm is only stored here; nothing in this class closes it.
     */
    public static void injectRealm(UserProductDetailsActivity instance, Realm realm) {
        instance.realm = realm;
    }
}
