/*
 * Fills the dependency fields of a SkinLogDetailsActivity from seven javax.inject Providers. The
 * providers are captured once, by the constructor or by the static create factory. Each
 * injectMembers call pulls a value from every provider with get() and hands it to a matching
 * static setter, which writes the activity's field directly. The static setters can also be called
 * on their own to set a single field. Whether get() returns a shared object or a new one depends
 * on how each Provider was bound.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.utils.DateUtils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state but the providers, so one injector can be reused for any number of activity
 * instances.
 */
public final class SkinLogDetailsActivity_MembersInjector implements MembersInjector<SkinLogDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SkinLogsRepository> skinLogsRepositoryProvider;

  public SkinLogDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<EventBus> eventBusProvider, Provider<UserDao> userDaoProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SkinLogsRepository> skinLogsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.skinLogsRepositoryProvider = skinLogsRepositoryProvider;
  }

  public static MembersInjector<SkinLogDetailsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<Realm> realmProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<SkinLogsRepository> skinLogsRepositoryProvider) {
    // Gives the same result as the constructor, but returned as the MembersInjector interface
    // type.
    return new SkinLogDetailsActivity_MembersInjector(navigatorProvider, realmProvider, dateUtilsProvider, eventBusProvider, userDaoProvider, settingsManagerProvider, skinLogsRepositoryProvider);
  }

  @Override
  public void injectMembers(SkinLogDetailsActivity instance) {
    // Fields are written in a fixed order, navigator first and skinLogsRepository last. If a get()
    // throws, the fields before it are already set and the ones after it keep their old values.
    injectNavigator(instance, navigatorProvider.get());
    injectRealm(instance, realmProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSkinLogsRepository(instance, skinLogsRepositoryProvider.get());
  }

  public static void injectNavigator(SkinLogDetailsActivity instance, Navigator navigator) {
    // Writes the field directly, so the activity's fields must be visible within this package
    // rather than private. The argument is stored without any check, so null leaves the field
    // null.
    instance.navigator = navigator;
  }

  public static void injectRealm(SkinLogDetailsActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectDateUtils(SkinLogDetailsActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectEventBus(SkinLogDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(SkinLogDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectSettingsManager(SkinLogDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSkinLogsRepository(SkinLogDetailsActivity instance,
      SkinLogsRepository skinLogsRepository) {
    // This field is the last one written by injectMembers.
    instance.skinLogsRepository = skinLogsRepository;
  }
}
