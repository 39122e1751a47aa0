/*
 * Sets the four @Inject fields of a MyOrdersActivity from stored Dagger providers. injectMembers
 * calls get() on each provider once and writes each result through a static setter for that field.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersActivity_MembersInjector implements MembersInjector<MyOrdersActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * No null checks are made, so a null provider fails only when injectMembers calls it.
   */
  public MyOrdersActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<MyOrdersActivity> create(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MyOrdersActivity_MembersInjector(
        navigatorProvider, 
        userDaoProvider, 
        trovePointsRepositoryProvider, 
        settingsManagerProvider);
  }

  /**
   * Fields are filled in a fixed order. If a provider throws, the fields before it stay set and
   * the rest stay unset.
   */
  @Override
  public void injectMembers(MyOrdersActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectNavigator(MyOrdersActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserDao(MyOrdersActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTrovePointsRepository(MyOrdersActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectSettingsManager(MyOrdersActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
