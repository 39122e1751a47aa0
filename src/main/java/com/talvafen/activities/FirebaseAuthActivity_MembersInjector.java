/*
 * Fills FirebaseAuthActivity's injected fields. It first sets two fields declared in
 * TroveBaseActivity through that class's own injector, then sets the four fields declared here.
 * There are two SettingsManager providers because the base class and this activity each declare a
 * settingsManager field, and each field gets its own provider. Whether they give the same instance
 * depends on the component's bindings. The static setters are public so that other injectors can
 * reuse them, just as this class reuses TroveBaseActivity_MembersInjector's.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseAuthActivity_MembersInjector implements MembersInjector<FirebaseAuthActivity> {
  /**
   * Feeds the settingsManager field declared in TroveBaseActivity, not the one declared in
   * FirebaseAuthActivity.
   */
  private final Provider<SettingsManager> baseSettingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  public FirebaseAuthActivity_MembersInjector(
      Provider<SettingsManager> baseSettingsManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<Utils> utilsProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider) {
    this.baseSettingsManagerProvider = baseSettingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.utilsProvider = utilsProvider;
    this.userDaoProvider = userDaoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
  }

  public static MembersInjector<FirebaseAuthActivity> create(
      Provider<SettingsManager> baseSettingsManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<Utils> utilsProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider) {
    // Factory that does exactly what the constructor does, with the provider order kept the same.
    return new FirebaseAuthActivity_MembersInjector(baseSettingsManagerProvider, navigatorProvider, utilsProvider, userDaoProvider, settingsManagerProvider, troveApiFacadeProvider);
  }

  @Override
  public void injectMembers(FirebaseAuthActivity instance) {
    // Base-class fields are set first, then the subclass's own fields, all within a single call.
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, baseSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    // This is the subclass's field, which hides the base one; onCreate and the login code in
    // FirebaseAuthActivity read this one.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
  }

  /**
   * Direct field writes need the public fields that FirebaseAuthActivity declares.
   */
  public static void injectUtils(FirebaseAuthActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectUserDao(FirebaseAuthActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectSettingsManager(FirebaseAuthActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTroveApiFacade(FirebaseAuthActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }
}
