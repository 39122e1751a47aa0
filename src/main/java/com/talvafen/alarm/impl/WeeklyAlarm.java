/*
 * Re-engagement alarm one week after scheduling. getTime() returns the current time plus one week,
 * and executeOnAlarmTask() posts a notification that opens MainActivity. Because the base update()
 * reuses a saved time, only schedule() moves the alarm to a week from the moment it is called. The
 * class inherits the base cancel(), which removes the pending alarm but leaves any posted
 * notification.
 */
package com.talvafen.alarm.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talvafen.R;
import com.talvafen.activities.MainActivity;
import com.talvafen.alarm.Alarm;
import com.talvafen.alarm.AlarmTimeStorage;
import com.talvafen.receiver.WeeklyAlarmReceiver;

import javax.inject.Inject;

import org.joda.time.Weeks;

public class WeeklyAlarm extends Alarm
{
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, a standard week with no daylight-saving
     * adjustment.
     */
    private static final long WEEK_DURATION = Weeks.ONE.toStandardDuration().getMillis();
    private static final String KEY_WEEKLY_ALARM_TIME = "weekly_alarm_time";
    private static final String NOTIFICATION_TAG = "weekly_notification";
    private static final int NOTIFICATION_ID = 1;
    private static final String NOTIFICATION_CHANNEL_ID = "weekly_channel";

    @Inject
    public WeeklyAlarm(Context context, AlarmTimeStorage storage)
    {
        super(context, storage);
    }

    @Override
    public void executeOnAlarmTask()
    {
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        // The narrowing cast keeps only the low 32 bits of the clock, and the result is used as
        // the request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), mainActivityIntent, 0);

        int color = ContextCompat.getColor(context, R.color.toolbarColor);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.text_notification_text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(color)
                .setLights(color, 1000, 300);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder.setSmallIcon(R.mipmap.ic_launcher_transparent);
            // This overrides the toolbar color set in the chain, while the lights keep the toolbar
            // color.
            builder.setColor(context.getResources().getColor(R.color.background_logo_area));
        }
        else
        {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null)
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }

            // The tag and id are the same each time, so a new weekly notification replaces one
            // that is still showing.
            manager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    protected Intent getIntent()
    {
        // The base class builds its PendingIntent from this intent once, during construction, and
        // cancel() relies on that same PendingIntent.
        return new Intent(context, WeeklyAlarmReceiver.class);
    }

    @Override
    protected long getTime()
    {
        return System.currentTimeMillis() + WEEK_DURATION;
    }

    @Override
    protected String getTag()
    {
        return KEY_WEEKLY_ALARM_TIME;
    }
}
