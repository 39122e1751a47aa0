/*
 * Dagger members injector that fills the weekly alarm and skin log alarm fields of the boot
 * receiver from two providers fixed at construction. Each injectMembers call asks both providers
 * for a value, weekly alarm first, then skin log alarm, and passes them to the static setters.
 * Those setters assign the fields directly, so the fields must stay visible within this package.
 */
package com.talvafen.receiver;

import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootCompleteReceiver_MembersInjector implements MembersInjector<BootCompleteReceiver> {
  private final Provider<WeeklyAlarm> weeklyAlarmProvider;

  private final Provider<SkinLogAlarm> skinLogAlarmProvider;

  public BootCompleteReceiver_MembersInjector(
      Provider<WeeklyAlarm> weeklyAlarmProvider,
      Provider<SkinLogAlarm> skinLogAlarmProvider) {
    this.weeklyAlarmProvider = weeklyAlarmProvider;
    this.skinLogAlarmProvider = skinLogAlarmProvider;
  }

  public static MembersInjector<BootCompleteReceiver> create(
      Provider<WeeklyAlarm> weeklyAlarmProvider,
      Provider<SkinLogAlarm> skinLogAlarmProvider) {
    return new BootCompleteReceiver_MembersInjector(
        weeklyAlarmProvider,
        skinLogAlarmProvider);
  }

  @Override
  public void injectMembers(BootCompleteReceiver instance) {
    // Each get() call may return a new or a shared instance, depending on how the provider is
    // scoped.
    injectWeeklyAlarm(instance, weeklyAlarmProvider.get());
    injectSkinLogAlarm(instance, skinLogAlarmProvider.get());
  }

  public static void injectWeeklyAlarm(BootCompleteReceiver instance, WeeklyAlarm weeklyAlarm) {
    instance.weeklyAlarm = weeklyAlarm;
  }

  public static void injectSkinLogAlarm(BootCompleteReceiver instance, SkinLogAlarm skinLogAlarm) {
    instance.skinLogAlarm = skinLogAlarm;
  }
}
