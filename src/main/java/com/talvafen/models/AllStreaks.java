/*
 * Carries a list of Streak and a list of UserStreak together as two public fields.
 */
package com.talvafen.models;

import java.util.List;

public class AllStreaks {
    public List<Streak> streaks;
    public List<UserStreak> userStreaks;

    public AllStreaks(List<Streak> streaks, List<UserStreak> userStreaks) {
        this.streaks = streaks;
        this.userStreaks = userStreaks;
    }
}
