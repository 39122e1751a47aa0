/*
 * Supplies an EditProfileActivity with five dependencies by taking one instance from each stored
 * Provider and assigning it to the matching field. A component gets the injector through create
 * and calls injectMembers once for each activity. Each static inject method sets a single field
 * and can be used on its own. The fields are written directly, so they must be visible to this
 * package, which holds for the package-private @Inject fields of the activity.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs.
   */
  public EditProfileActivity_MembersInjector(Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Utils> utilsProvider) {
    this.userDaoProvider = userDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Utils> utilsProvider) {
    return new EditProfileActivity_MembersInjector(userDaoProvider, navigatorProvider,
        troveApiFacadeProvider, settingsManagerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // Every get() happens inside injectMembers, in this order, so a provider that throws stops the
    // rest. For example, a failing navigatorProvider leaves userDao set but navigator,
    // troveApiFacade, settingsManager and utils untouched.
    injectUserDao(instance, userDaoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The static setters let a caller assign one field without building any providers.
   */
  public static void injectUserDao(EditProfileActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectNavigator(EditProfileActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTroveApiFacade(EditProfileActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectSettingsManager(EditProfileActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * This Utils is com.talvafen.utils.Utils, not the ButterKnife class of the same name.
   */
  public static void injectUtils(EditProfileActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
