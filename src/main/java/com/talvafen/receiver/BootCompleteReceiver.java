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
 * Alarms do not survive a restart of the device: after boot both reminders are armed again at the
 * times they had stored.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

  @Inject
  WeeklyAlarm weeklyAlarm;

  @Inject
  SkinLogAlarm skinLogAlarm;

  public BootCompleteReceiver() {
    ((ComponentProvider) ApplicationTrove.get()).provideAppComponent().inject(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
      weeklyAlarm.update();
      skinLogAlarm.update();
    }
  }
}
