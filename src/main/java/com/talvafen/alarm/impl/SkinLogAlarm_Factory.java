/*
 * Supplies SkinLogAlarm instances for dependency injection. get() pulls a Context and an
 * AlarmTimeStorage from the two providers on every call and builds a new alarm, so nothing is
 * cached here. create() wraps the providers in a factory, and newInstance() builds an alarm
 * directly from the given values.
 */
package com.talvafen.alarm.impl;

import android.content.Context;

import com.talvafen.alarm.AlarmTimeStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkinLogAlarm_Factory implements Factory<SkinLogAlarm> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmTimeStorage> timeStorageProvider;

  public SkinLogAlarm_Factory(Provider<Context> contextProvider,
      Provider<AlarmTimeStorage> timeStorageProvider) {
    this.contextProvider = contextProvider;
    this.timeStorageProvider = timeStorageProvider;
  }

  @Override
  public SkinLogAlarm get() {
    return newInstance(contextProvider.get(), timeStorageProvider.get());
  }

  public static SkinLogAlarm_Factory create(Provider<Context> contextProvider,
      Provider<AlarmTimeStorage> timeStorageProvider) {
    return new SkinLogAlarm_Factory(contextProvider, timeStorageProvider);
  }

  public static SkinLogAlarm newInstance(Context context, AlarmTimeStorage storage) {
    return new SkinLogAlarm(context, storage);
  }
}
