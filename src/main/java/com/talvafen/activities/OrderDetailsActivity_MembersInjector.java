/*
 * Fills the activity's six injected fields from Dagger providers. The constructor stores the
 * providers and create simply wraps the constructor. injectMembers calls get() on each provider
 * and assigns the results in a fixed order: navigator, user dao, settings, points repository,
 * notifications repository, then date utils. Each static inject method sets one field and can also
 * be called on its own.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.NotificationsRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector implements MembersInjector<OrderDetailsActivity> {
    /**
     * One provider per injected field. Whether get() returns a shared or a new instance is up to
     * the provider's binding.
     */
    private final Provider<Navigator> navigatorProvider;
  private final Provider<UserDao> userDaoProvider;
  private final Provider<SettingsManager> settingsManagerProvider;
  private final Provider<TrovePointsRepository> trovePointRepositoryProvider;
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;
  private final Provider<DateUtils> dateUtilsProvider;

  public OrderDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<DateUtils> dateUtilsProvider) {
        this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.trovePointRepositoryProvider = trovePointRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<DateUtils> dateUtilsProvider) {
        return new OrderDetailsActivity_MembersInjector(navigatorProvider, userDaoProvider, settingsManagerProvider, trovePointRepositoryProvider, notificationsRepositoryProvider, dateUtilsProvider);
  }

  /**
   * Overwrites all six fields on every call with values fetched from the providers at that moment.
   */
  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrovePointRepository(instance, trovePointRepositoryProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
  }

  /**
   * This is a plain field assignment. It compiles because the activity's fields have package
   * access and this class is in the same package.
   */
  public static void injectNavigator(OrderDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserDao(OrderDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectSettingsManager(OrderDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrovePointRepository(OrderDetailsActivity instance,
      TrovePointsRepository trovePointRepository) {
    instance.trovePointRepository = trovePointRepository;
  }

  public static void injectNotificationsRepository(OrderDetailsActivity instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }

  public static void injectDateUtils(OrderDetailsActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
