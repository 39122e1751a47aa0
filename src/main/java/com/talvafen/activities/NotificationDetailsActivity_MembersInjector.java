/*
 * Fills the navigator, settings manager and notifications repository fields of
 * NotificationDetailsActivity from Providers. create and the constructor only store the three
 * providers. injectMembers then asks each provider for an instance and assigns it through the
 * matching static inject method, in the order navigator, settings manager, repository. The static
 * methods can also set one field alone. They write the package-visible fields directly, so this
 * type must stay in the activity's package.
 */
package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.NotificationsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailsActivity_MembersInjector implements MembersInjector<NotificationDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  public static MembersInjector<NotificationDetailsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationDetailsActivity_MembersInjector(navigatorProvider, settingsManagerProvider, notificationsRepositoryProvider);
  }

  /**
   * Each call fetches fresh values from the providers, so whether the activity shares instances
   * with other objects depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(NotificationDetailsActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
  }

  public static void injectNavigator(NotificationDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(NotificationDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNotificationsRepository(NotificationDetailsActivity instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }
}
