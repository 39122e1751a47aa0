/*
 * Fills the six dependency fields of a ReportDetailsActivity from providers given at construction.
 * create and the constructor only store the providers. injectMembers then asks each provider for a
 * value and passes it to the matching static setter, which writes straight into the activity's
 * field, so those fields must be reachable from this package. Each static setter can also be
 * called alone to set one field without touching the others.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.DateUtils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReportDetailsActivity_MembersInjector implements MembersInjector<ReportDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is obtained until injectMembers
   * runs.
   */
  public ReportDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<EventBus> eventBusProvider, Provider<UserDao> userDaoProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Same as the constructor; callers holding the providers can get the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<ReportDetailsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<Realm> realmProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new ReportDetailsActivity_MembersInjector(navigatorProvider, realmProvider, dateUtilsProvider, eventBusProvider, userDaoProvider, settingsManagerProvider);
  }

  /**
   * Writes the fields in a fixed order: navigator, realm, dateUtils, eventBus, userDao,
   * settingsManager. Each provider is asked once per call, so injecting two activities asks every
   * provider twice. It must run before the activity reads any of these fields.
   */
  @Override
  public void injectMembers(ReportDetailsActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectRealm(instance, realmProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectNavigator(ReportDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRealm(ReportDetailsActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectDateUtils(ReportDetailsActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectEventBus(ReportDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(ReportDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectSettingsManager(ReportDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
