/*
 * Broadcast receiver that runs the weekly alarm's task on every broadcast it gets, with the alarm
 * injected from the application component when the receiver is constructed.
 */
package com.talvafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvafen.ApplicationTrove;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.di.component.ComponentProvider;

import javax.inject.Inject;

public class WeeklyAlarmReceiver extends BroadcastReceiver {

  @Inject
  WeeklyAlarm weeklyAlarm;

  public WeeklyAlarmReceiver() {
    ((ComponentProvider) ApplicationTrove.get()).provideAppComponent().inject(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Relies on the constructor's injection having set the field before the system calls this
    // method.
    weeklyAlarm.executeOnAlarmTask();
  }
}
