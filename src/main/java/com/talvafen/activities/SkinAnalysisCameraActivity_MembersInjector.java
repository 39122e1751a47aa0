/*
 * Assigns SkinAnalysisCameraActivity's five injected fields from the providers given at
 * construction: utils, settings manager, navigator, EventBus and user DAO. injectMembers draws one
 * value from each provider per call, in that order, and writes it through a static setter for each
 * field. The setters are public and static, so one field can also be set without the full
 * injector.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SkinAnalysisCameraActivity_MembersInjector implements MembersInjector<SkinAnalysisCameraActivity> {
  private final Provider<Utils> utilsProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Only stores the providers. Values are fetched later, on each injectMembers call, so each
   * injection gets whatever the providers return at that time.
   */
  public SkinAnalysisCameraActivity_MembersInjector(Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider, Provider<UserDao> userDaoProvider) {
    this.utilsProvider = utilsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Same as the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<SkinAnalysisCameraActivity> create(Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider, Provider<UserDao> userDaoProvider) {
    return new SkinAnalysisCameraActivity_MembersInjector(utilsProvider, settingsManagerProvider, navigatorProvider, eventBusProvider, userDaoProvider);
  }

  /**
   * Assigns the fields directly, so they are null until this has run.
   */
  @Override
  public void injectMembers(SkinAnalysisCameraActivity instance) {
    injectUtils(instance, utilsProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  public static void injectUtils(SkinAnalysisCameraActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectSettingsManager(SkinAnalysisCameraActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNavigator(SkinAnalysisCameraActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectEventBus(SkinAnalysisCameraActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(SkinAnalysisCameraActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
