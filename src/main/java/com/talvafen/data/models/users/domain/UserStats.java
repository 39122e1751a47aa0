/*
 * Counters for a user's morning, evening and routine logs and created routines.
 */
package com.talvafen.data.models.users.domain;

public class UserStats {
    public int totalMorningLogs ;
    public int totalEveningLogs ;
    public int totalRoutineLogs;
    public int totalRoutinesCreated;
}
