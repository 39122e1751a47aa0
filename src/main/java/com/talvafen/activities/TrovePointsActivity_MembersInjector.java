/*
 * Supplies the activity's three @Inject fields, navigator, userDao and eventBus, from providers
 * given at construction. create is a static factory for the same constructor. injectMembers takes
 * one instance from each provider in turn and assigns it, and the static inject methods let each
 * field be set on its own. The activity reaches this through the app component call in
 * injectDependencies.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrovePointsActivity_MembersInjector implements MembersInjector<TrovePointsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  public TrovePointsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider, Provider<EventBus> eventBusProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TrovePointsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    return new TrovePointsActivity_MembersInjector(navigatorProvider, userDaoProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TrovePointsActivity instance) {
    // A new get call happens on every injection, so whether instances are shared depends on the
    // providers' scope.
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectNavigator(TrovePointsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserDao(TrovePointsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(TrovePointsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
