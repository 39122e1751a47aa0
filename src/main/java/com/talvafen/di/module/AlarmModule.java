/*
 * Supplies the alarm-time store to the dependency graph. A private SharedPreferences file is
 * opened from the application Context and handed, under a qualifier name, to the storage
 * implementation, and both are kept as one instance each per component.
 */
package com.talvafen.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvafen.alarm.AlarmTimeStorage;
import com.talvafen.alarm.impl.AlarmTimeStoragePrefsImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = ApplicationModule.class)
public class AlarmModule {

    /**
     * Name of the preferences file holding the next alarm time; a different name makes the store
     * read and write a different file.
     */
    private static final String NEXT_ALARM_TIME_PREFERENCES_NAME = "next_alarm_prefs";

    @Provides
    @Named("AlarmNextTimeStoragePrefs")
    @Singleton
    public SharedPreferences providePreferencesForAlarmTimeStorage(Context context) {
        return  context.getSharedPreferences(NEXT_ALARM_TIME_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    AlarmTimeStorage provideAlarmTimeStorage(@Named("AlarmNextTimeStoragePrefs") SharedPreferences preferences){
        return new AlarmTimeStoragePrefsImpl(preferences);
    }
}
