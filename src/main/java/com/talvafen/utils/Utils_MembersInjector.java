/*
 * Dagger members injector for Utils: injectMembers asks settingsManagerProvider for a
 * SettingsManager on every call and passes it to the static injectSettingsManager, which writes it
 * straight into the instance's settingsManager field and can also be called directly with a ready
 * value.
 */
package com.talvafen.utils;

import com.talvafen.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets Utils.settingsManager from a provider.
 */
public final class Utils_MembersInjector implements MembersInjector<Utils> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public Utils_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<Utils> create(Provider<SettingsManager> settingsManagerProvider) {
    return new Utils_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(Utils instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(Utils instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
