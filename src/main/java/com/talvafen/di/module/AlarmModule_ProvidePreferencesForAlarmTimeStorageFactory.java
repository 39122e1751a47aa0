/*
 * Supplies SharedPreferences to the dependency graph by calling AlarmModule with a Context taken
 * from the injected provider each time get runs. A null from the module is turned into a
 * NullPointerException.
 */
package com.talvafen.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmModule_ProvidePreferencesForAlarmTimeStorageFactory implements Factory<SharedPreferences> {
  private final AlarmModule module;

  private final Provider<Context> contextProvider;

  public AlarmModule_ProvidePreferencesForAlarmTimeStorageFactory(AlarmModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here: each call fetches a Context again and asks the module again.
    return providePreferencesForAlarmTimeStorage(module, contextProvider.get());
  }

  public static AlarmModule_ProvidePreferencesForAlarmTimeStorageFactory create(AlarmModule module, Provider<Context> contextProvider) {
    return new AlarmModule_ProvidePreferencesForAlarmTimeStorageFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferencesForAlarmTimeStorage(AlarmModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providePreferencesForAlarmTimeStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
