/*
 * Dagger members injector that fills an Activity_Facebook's injected fields from providers.
 * injectMembers first fills the base class's settingsManager and navigator through the base
 * injector. It then sets the subclass's own public settingsManager field from a second provider,
 * because that field hides the base one. Each provider's get() is called once per injection, so
 * scoping decides whether both fields hold the same instance. create is the static factory the
 * generated component calls.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_Facebook_MembersInjector implements MembersInjector<Activity_Facebook> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider2;

  public Activity_Facebook_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider2) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider2 = settingsManagerProvider2;
  }

  public static MembersInjector<Activity_Facebook> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider2) {
    return new Activity_Facebook_MembersInjector(
        settingsManagerProvider, navigatorProvider, settingsManagerProvider2);
  }

  @Override
  public void injectMembers(Activity_Facebook instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider2.get());
  }

  /**
   * Assigns the field declared in Activity_Facebook; the base class's field of the same name is
   * filled earlier in injectMembers.
   */
  public static void injectSettingsManager(Activity_Facebook instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
