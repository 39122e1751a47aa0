/*
 * Broadcast receiver whose constructor pulls a skin log alarm from the application-wide component;
 * its broadcast handler has an empty body.
 */
package com.talvafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvafen.ApplicationTrove;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.di.component.ComponentProvider;

import javax.inject.Inject;

public class SkinLogAlarmReceiver extends BroadcastReceiver {

  @Inject
  SkinLogAlarm skinLogAlarm;

  /**
   * Injection happens in the constructor because the system instantiates receivers itself, so the
   * field is set before any broadcast arrives.
   */
  public SkinLogAlarmReceiver() {
    ((ComponentProvider) ApplicationTrove.get()).provideAppComponent().inject(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
  }

}
