/*
 * Base class for wake-up alarms. schedule() asks the subclass for a time, saves it under the
 * subclass tag and arms one AlarmManager broadcast. update() reuses a saved time if there is one,
 * so re-arming keeps the earlier time. Scheduling and cancel() both go through the one
 * PendingIntent built in the constructor, so a new time replaces the earlier alarm.
 */
package com.talvafen.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class Alarm
{
    private AlarmManager alarmManager;
    private PendingIntent intent;

    private AlarmTimeStorage timeStorage;
    protected Context context;

    protected Alarm(Context context, AlarmTimeStorage storage)
    {
        this.context = context;
        this.timeStorage = storage;

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This calls the subclass getIntent() during construction, so context must already be
        // assigned above; the subclass's own fields are not set yet at this point.
        intent = PendingIntent.getBroadcast(context, 0, getIntent(), 0);
    }

    public void schedule()
    {
        long alarmTime = getTime();
        timeStorage.saveAlarmTime(getTag(), alarmTime);

        setAlarm(alarmTime);
    }

    public void update()
    {
        String alarmTag = getTag();
        if(!timeStorage.hasAlarmTime(alarmTag))
        {
            schedule();
        }
        else
        {
            setAlarm(timeStorage.getAlarmTime(alarmTag));
        }
    }

    public void cancel()
    {
        alarmManager.cancel(intent);
    }

    private void setAlarm(long time)
    {
        if(alarmManager != null)
        {
            // Before KitKat, set() fires at the exact time. From KitKat, set() may be delayed, so
            // setExact is used. From M, setExactAndAllowWhileIdle also fires during Doze.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, intent);
            }
            else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, intent);
            }
            else
            {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
            }
        }
    }

    public abstract void executeOnAlarmTask();
    protected abstract Intent getIntent();
    protected abstract long getTime();
    protected abstract String getTag();
}
