/*
 * Daily reminder to log skin well-being. getTime() picks a random minute between 18:00 and 18:30,
 * today or tomorrow depending on whether the latest SkinLog was taken today. executeOnAlarmTask()
 * posts a notification that opens the camera screen on top of MainActivity. cancel() extends the
 * base version so it also removes that notification, matched by the same tag and id used in
 * notify.
 */
package com.talvafen.alarm.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.talvafen.R;
import com.talvafen.activities.MainActivity;
import com.talvafen.activities.WellBeingCameraActivity;
import com.talvafen.alarm.Alarm;
import com.talvafen.alarm.AlarmTimeStorage;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.receiver.SkinLogAlarmReceiver;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Random;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class SkinLogAlarm extends Alarm
{
    /**
     * The base class saves this alarm's time under this key. It must differ from other alarms'
     * keys, or their saved times would overwrite each other.
     */
    private static final String KEY_SKIN_LOG_ALARM_TIME = "skin_log_alarm_time";
    private static final String NOTIFICATION_TAG = "skin_log_notification";
    private static final int ALARM_TIME_HOURS = 18;
    private static final int NOTIFICATION_ID = 2;
    private static final String NOTIFICATION_CHANNEL_ID = "skin_log_channel";

    @Inject
    public SkinLogAlarm(Context context, AlarmTimeStorage storage)
    {
        super(context, storage);
    }

    @Override
    public void executeOnAlarmTask()
    {
        // Builds a back stack so that pressing back from the camera screen lands in MainActivity
        // instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        Intent intent = new Intent(context, WellBeingCameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_SCREEN_SOURCE", "notification");
        intent.putExtra("PUSH", bundle);

        stackBuilder.addNextIntent(intent);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent for request code 0 take this
        // intent's extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String nudgeTitle = context.getString(R.string.profile_my_daily_wellbeing);
        String nudgeText = context.getString(R.string.nudges_wellbeing_description);
        int color = ContextCompat.getColor(context, R.color.toolbarColor);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(nudgeTitle)
                .setContentText(nudgeText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(color)
                .setLights(color, 1000, 300);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder.setSmallIcon(R.mipmap.ic_launcher_transparent);
            // This later setColor replaces the toolbar color set in the builder chain, while
            // setLights keeps the toolbar color.
            builder.setColor(ContextCompat.getColor(context, R.color.background_logo_area));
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
                // The channel is created before notify because from Android 8 a notification is
                // shown only on a channel that already exists.
                manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }

            manager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void cancel()
    {
        super.cancel();

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null)
        {
            manager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
    }

    @Override
    protected Intent getIntent()
    {
        return new Intent(context, SkinLogAlarmReceiver.class);
    }

    @Override
    protected long getTime()
    {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<SkinLog> skinLogs = realm.where(SkinLog.class).sort("createdAt", Sort.DESCENDING).findAll();
        SkinLog lastLog = null;
        if(!skinLogs.isEmpty())
        {
            lastLog = skinLogs.first();
        }
        boolean takenToday = lastLog != null && lastLog.hasTakenToday();
        // The Realm is closed only after hasTakenToday() has been read, because Realm objects
        // can't be accessed once their Realm is closed.
        realm.close();

        Random random = new Random();
        // nextInt(31) gives 0 to 30, so the alarm lands between 18:00 and 18:30.
        int minutes = random.nextInt(31);

        DateTime nextAlarm = DateTime.now().withTimeAtStartOfDay().plusHours(ALARM_TIME_HOURS).plusMinutes(minutes);
        // Example: at 17:00 with minutes = 12 and no log today, the alarm is at 18:12 today. At
        // 19:00, or if a log was already taken today, it moves to 18:12 tomorrow.
        if(takenToday || DateTime.now().isAfter(nextAlarm))
        {
            nextAlarm = nextAlarm.plusDays(1);
        }

        return nextAlarm.getMillis();
    }

    @Override
    protected String getTag()
    {
        return KEY_SKIN_LOG_ALARM_TIME;
    }
}
