/*
 * A keyed store of alarm trigger times, one per alarm tag.
 */
package com.talvafen.alarm;

public interface AlarmTimeStorage
{
    void saveAlarmTime(String key, Long value);

    Long getAlarmTime(String key);

    boolean hasAlarmTime(String key);
}
