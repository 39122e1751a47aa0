/*
 * Connects ApplicationModule's SettingsManager method to a Dagger Factory. The SharedPreferences
 * dependency is read from its provider on every get() and passed to the module. The static helper
 * turns a null result into a NullPointerException.
 */
package com.talvafen.di.module;

import android.content.SharedPreferences;

import com.talvafen.managers.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingsManagerFactory
    implements Factory<SettingsManager> {
  private final ApplicationModule module;

  /**
   * Which SharedPreferences binding this resolves to is decided by the component that constructs
   * the factory, not by this class.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideSettingsManagerFactory(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManager get() {
    // Preferences are fetched before the module runs, on every call; this factory holds no
    // SettingsManager between calls.
    return provideSettingsManager(module, sharedPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideSettingsManagerFactory create(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideSettingsManagerFactory(module, sharedPreferencesProvider);
  }

  public static SettingsManager provideSettingsManager(
      ApplicationModule instance, SharedPreferences sharedPreferences) {
    // The module method is not marked nullable, so a null result is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideSettingsManager(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
