/*
 * Dagger members injector that sets the skin log alarm field of its receiver from a provider kept
 * since construction. Each injectMembers call fetches one value from the provider and assigns it
 * through the static setter. That setter writes the package-visible field directly, so it also
 * works on a receiver the injector did not create.
 */
package com.talvafen.receiver;

import com.talvafen.alarm.impl.SkinLogAlarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkinLogAlarmReceiver_MembersInjector implements MembersInjector<SkinLogAlarmReceiver> {
  private final Provider<SkinLogAlarm> skinLogAlarmProvider;

  public SkinLogAlarmReceiver_MembersInjector(Provider<SkinLogAlarm> skinLogAlarmProvider) {
    this.skinLogAlarmProvider = skinLogAlarmProvider;
  }

  public static MembersInjector<SkinLogAlarmReceiver> create(
      Provider<SkinLogAlarm> skinLogAlarmProvider) {
    return new SkinLogAlarmReceiver_MembersInjector(skinLogAlarmProvider);
  }

  @Override
  public void injectMembers(SkinLogAlarmReceiver instance) {
    injectSkinLogAlarm(instance, skinLogAlarmProvider.get());
  }

  public static void injectSkinLogAlarm(SkinLogAlarmReceiver instance, SkinLogAlarm skinLogAlarm) {
    instance.skinLogAlarm = skinLogAlarm;
  }
}
