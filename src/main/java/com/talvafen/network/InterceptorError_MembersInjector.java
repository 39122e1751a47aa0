/*
 * Dagger member injector that assigns InterceptorError's public settingsManager field from a
 * Provider each time injectMembers runs.
 */
package com.talvafen.network;

import com.talvafen.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterceptorError_MembersInjector implements MembersInjector<InterceptorError> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public InterceptorError_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<InterceptorError> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new InterceptorError_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(InterceptorError instance) {
    // Calls the provider on every injection, so whether instances share one SettingsManager
    // depends on the provider's binding.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(InterceptorError instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
