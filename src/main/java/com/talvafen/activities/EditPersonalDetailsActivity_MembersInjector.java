/*
 * Supplies an EditPersonalDetailsActivity with four dependencies by taking one instance from each
 * stored Provider and assigning it to the matching field of the activity. A component gets the
 * injector through create and then calls injectMembers once for each activity it sets up. Each
 * static inject method sets one field and can also be called on its own. The fields are written
 * directly, so in the activity they must be visible to this package.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPersonalDetailsActivity_MembersInjector implements MembersInjector<EditPersonalDetailsActivity> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Only stores the providers; none of them is asked for an instance until injectMembers runs.
   */
  public EditPersonalDetailsActivity_MembersInjector(Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.userDaoProvider = userDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<EditPersonalDetailsActivity> create(
      Provider<UserDao> userDaoProvider, Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new EditPersonalDetailsActivity_MembersInjector(userDaoProvider, navigatorProvider,
        troveApiFacadeProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(EditPersonalDetailsActivity instance) {
    // Every get() runs during injectMembers, so the activity receives whatever each provider
    // yields at that moment. If one provider throws, the fields after it stay untouched. For
    // example, a failing navigatorProvider leaves userDao set but navigator, troveApiFacade and
    // settingsManager unchanged.
    injectUserDao(instance, userDaoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectUserDao(EditPersonalDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectNavigator(EditPersonalDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTroveApiFacade(EditPersonalDetailsActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectSettingsManager(EditPersonalDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
