package com.talvafen.eventbus;

import com.talvafen.data.models.log_progress.domain.LogProgressType;

/**
 * Notify that the user has just changed their log progress/acne today.
 */
public class UserLogEvent {
    public LogProgressType logProgressType; // May be null if unknown.

    public UserLogEvent(LogProgressType logProgressType) {
        this.logProgressType = logProgressType;
    }

    /**
     * Leaves logProgressType null, for when the changed log type is unknown.
     */
    public UserLogEvent() {
    }
}
