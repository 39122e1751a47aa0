/*
 * Dagger members injector that fills TroveSkinPushNotifications' notificationHelper field. It
 * takes the helper from a provider when injectMembers runs. The service itself calls inject from
 * onCreate.
 */
package com.talvafen.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TroveSkinPushNotifications_MembersInjector implements MembersInjector<TroveSkinPushNotifications> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public TroveSkinPushNotifications_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<TroveSkinPushNotifications> create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new TroveSkinPushNotifications_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(TroveSkinPushNotifications instance) {
    // Gets a fresh value from the provider on every injection, so the helper's lifetime follows
    // the provider's scoping.
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Static so component code can set the field with a value it already has; it writes the
   * package-private field directly, which needs this class in the same package.
   */
  public static void injectNotificationHelper(
      TroveSkinPushNotifications instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
