/*
 * Declares Realm's accessor pairs for a user-streak record: int ids for the row, user and streak,
 * a status String with an int statusWeight, a count of completed tasks, and Strings for the next
 * task's valid window, the previous completion, creation and update times. It also covers the
 * linked RawStreak and a nullable Boolean for whether congratulations were displayed.
 */
package io.realm;

import com.talvafen.models.RawStreak;

public interface UserStreakRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public int realmGet$streakId();
    public void realmSet$streakId(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$tasksCompleted();
    public void realmSet$tasksCompleted(int value);
    public String realmGet$nextTaskValidFrom();
    public void realmSet$nextTaskValidFrom(String value);
    public String realmGet$nextTaskValidTill();
    public void realmSet$nextTaskValidTill(String value);
    public String realmGet$prevTaskCompletedAt();
    public void realmSet$prevTaskCompletedAt(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public RawStreak realmGet$streak();
    public void realmSet$streak(RawStreak value);
    public int realmGet$statusWeight();
    public void realmSet$statusWeight(int value);
    public Boolean realmGet$isCongratulationsDisplayed();
    public void realmSet$isCongratulationsDisplayed(Boolean value);
}
