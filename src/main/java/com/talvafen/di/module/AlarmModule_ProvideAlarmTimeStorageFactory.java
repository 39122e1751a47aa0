/*
 * Adapts AlarmModule's storage method to Dagger's Factory interface. get() pulls SharedPreferences
 * from the injected provider at call time and passes it to the module. The static helper turns a
 * null result into a NullPointerException with a fixed message.
 */
package com.talvafen.di.module;

import android.content.SharedPreferences;

import com.talvafen.alarm.AlarmTimeStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmModule_ProvideAlarmTimeStorageFactory implements Factory<AlarmTimeStorage> {
  private final AlarmModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public AlarmModule_ProvideAlarmTimeStorageFactory(
      AlarmModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AlarmTimeStorage get() {
    // This factory keeps no instance, so every get() runs the module method again; reuse comes
    // only from whatever wraps this factory.
    return provideAlarmTimeStorage(module, prefsProvider.get());
  }

  public static AlarmModule_ProvideAlarmTimeStorageFactory create(
      AlarmModule module, Provider<SharedPreferences> prefsProvider) {
    return new AlarmModule_ProvideAlarmTimeStorageFactory(module, prefsProvider);
  }

  public static AlarmTimeStorage provideAlarmTimeStorage(
      AlarmModule instance, SharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideAlarmTimeStorage(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
