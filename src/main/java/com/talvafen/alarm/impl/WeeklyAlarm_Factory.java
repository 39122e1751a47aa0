/*
 * Supplies WeeklyAlarm instances for dependency injection. get() pulls a Context and an
 * AlarmTimeStorage from the two providers on every call and builds a new alarm, so nothing is
 * cached here. create() wraps the providers in a factory, and newInstance() builds an alarm
 * directly from the given values.
 */
package com.talvafen.alarm.impl;

import android.content.Context;

import com.talvafen.alarm.AlarmTimeStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyAlarm_Factory implements Factory<WeeklyAlarm> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmTimeStorage> timeStorageProvider;

  public WeeklyAlarm_Factory(Provider<Context> contextProvider,
      Provider<AlarmTimeStorage> timeStorageProvider) {
    this.contextProvider = contextProvider;
    this.timeStorageProvider = timeStorageProvider;
  }

  @Override
  public WeeklyAlarm get() {
    return newInstance(contextProvider.get(), timeStorageProvider.get());
  }

  public static WeeklyAlarm_Factory create(Provider<Context> contextProvider,
      Provider<AlarmTimeStorage> timeStorageProvider) {
    return new WeeklyAlarm_Factory(contextProvider, timeStorageProvider);
  }

  public static WeeklyAlarm newInstance(Context context, AlarmTimeStorage storage) {
    return new WeeklyAlarm(context, storage);
  }
}
