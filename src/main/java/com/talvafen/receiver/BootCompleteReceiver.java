/*
 * When the boot-completed broadcast arrives, both the weekly and the skin log reminders are
 * re-armed through their injected alarm objects.
 */
package com.talvafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvafen.ApplicationTrove;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.di.component.ComponentProvider;

import javax.inject.Inject;

/**
 * A reboot drops every alarm, so both reminders are armed again at their saved times.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

  @Inject
  WeeklyAlarm weeklyAlarm;

  @Inject
  SkinLogAlarm skinLogAlarm;

  /**
   * The system creates receivers with this no-argument constructor, so the alarm fields are
   * injected here from the app component, before onReceive can run.
   */
  public BootCompleteReceiver() {
    ((ComponentProvider) ApplicationTrove.get()).provideAppComponent().inject(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Any other action delivered to this receiver is ignored.
    if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
      weeklyAlarm.update();
      skinLogAlarm.update();
    }
  }
}
