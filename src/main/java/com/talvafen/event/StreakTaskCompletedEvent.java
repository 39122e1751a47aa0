/*
 * Event carrying the code string of a completed streak task.
 */
package com.talvafen.event;

public class StreakTaskCompletedEvent {

    public String taskCode;

    public StreakTaskCompletedEvent(String taskCode) {
        this.taskCode = taskCode;
    }
}
