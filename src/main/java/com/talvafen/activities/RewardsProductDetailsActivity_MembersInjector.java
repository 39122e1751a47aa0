/*
 * Fills the four `@Inject` fields of the product details activity from providers held since
 * construction. `injectMembers` calls each provider's `get` on every injection and assigns the
 * result through the static helpers. The helpers can also set a single field directly.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsProductDetailsActivity_MembersInjector
    implements MembersInjector<RewardsProductDetailsActivity> {
  /**
   * Providers are stored instead of values, so each injection resolves whatever its provider
   * supplies at that moment.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  public RewardsProductDetailsActivity_MembersInjector(
      Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    this.userDaoProvider = userDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<RewardsProductDetailsActivity> create(
      Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    return new RewardsProductDetailsActivity_MembersInjector(userDaoProvider, navigatorProvider,
        settingsManagerProvider, trovePointsRepositoryProvider);
  }

  @Override
  public void injectMembers(RewardsProductDetailsActivity instance) {
    // Sets the user DAO, navigator, settings manager and repository in that order, calling each
    // provider's `get` once per injection.
    injectUserDao(instance, userDaoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so these helpers must stay in the activity's
   * package.
   */
  public static void injectUserDao(RewardsProductDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectNavigator(RewardsProductDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(
      RewardsProductDetailsActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrovePointsRepository(
      RewardsProductDetailsActivity instance, TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }
}
