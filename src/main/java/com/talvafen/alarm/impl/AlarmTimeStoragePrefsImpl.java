/*
 * Backs AlarmTimeStorage with SharedPreferences, one long entry per key. Writes use apply(), so
 * they reach disk asynchronously.
 */
package com.talvafen.alarm.impl;

import android.content.SharedPreferences;

import com.talvafen.alarm.AlarmTimeStorage;

public class AlarmTimeStoragePrefsImpl implements AlarmTimeStorage
{
    private SharedPreferences prefs;

    public AlarmTimeStoragePrefsImpl(SharedPreferences preferences)
    {
        this.prefs = preferences;
    }

    @Override
    public void saveAlarmTime(String key, Long value)
    {
        // The value is unboxed for putLong, so a null value throws NullPointerException.
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public Long getAlarmTime(String key)
    {
        return prefs.getLong(key, 0);
    }

    @Override
    public boolean hasAlarmTime(String key)
    {
        return prefs.contains(key);
    }
}
