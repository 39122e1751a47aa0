/*
 * Dagger members injector that sets the weekly alarm field of its receiver from a provider held
 * since construction. Each injectMembers call takes one value from the provider and assigns it
 * through the static setter. That setter writes the package-visible field directly, so it can also
 * inject a receiver created elsewhere.
 */
package com.talvafen.receiver;

import com.talvafen.alarm.impl.WeeklyAlarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyAlarmReceiver_MembersInjector implements MembersInjector<WeeklyAlarmReceiver> {
  private final Provider<WeeklyAlarm> weeklyAlarmProvider;

  public WeeklyAlarmReceiver_MembersInjector(Provider<WeeklyAlarm> weeklyAlarmProvider) {
    this.weeklyAlarmProvider = weeklyAlarmProvider;
  }

  public static MembersInjector<WeeklyAlarmReceiver> create(
      Provider<WeeklyAlarm> weeklyAlarmProvider) {
    return new WeeklyAlarmReceiver_MembersInjector(weeklyAlarmProvider);
  }

  @Override
  public void injectMembers(WeeklyAlarmReceiver instance) {
    injectWeeklyAlarm(instance, weeklyAlarmProvider.get());
  }

  public static void injectWeeklyAlarm(WeeklyAlarmReceiver instance, WeeklyAlarm weeklyAlarm) {
    instance.weeklyAlarm = weeklyAlarm;
  }
}
