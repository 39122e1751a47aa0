/*
 * Declares paired realmGet$/realmSet$ accessors, one getter and one setter with matching types per
 * field, for every stored field of a challenge. The fields cover identity and text, task and point
 * counters, the last action and a completion flag. Code that reads or writes a challenge does so
 * through these pairs.
 */
package io.realm;

public interface ChallengeRealmProxyInterface {
    /**
     * id is a primitive int, so unlike the Integer counters further down it can never be null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * Timestamps are held as plain Strings, and nothing in this interface parses them as dates.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$frequency();
    public void realmSet$frequency(String value);
    public String realmGet$action();
    public void realmSet$action(String value);
    /**
     * The task and point values are boxed Integers, so each may be null; unboxing a null into an
     * int throws NullPointerException.
     */
    public Integer realmGet$totalTasks();
    public void realmSet$totalTasks(Integer value);
    public Integer realmGet$tasksCompleted();
    public void realmSet$tasksCompleted(Integer value);
    public Integer realmGet$totalPoints();
    public void realmSet$totalPoints(Integer value);
    public Integer realmGet$streakPoints();
    public void realmSet$streakPoints(Integer value);
    public Integer realmGet$basePoints();
    public void realmSet$basePoints(Integer value);
    public Integer realmGet$pointsForNextAction();
    public void realmSet$pointsForNextAction(Integer value);
    public Integer realmGet$pointsEarned();
    public void realmSet$pointsEarned(Integer value);
    public String realmGet$lastAction();
    public void realmSet$lastAction(String value);
    /**
     * A primitive boolean, so completion is always true or false and never null.
     */
    public boolean realmGet$isCompleted();
    public void realmSet$isCompleted(boolean value);
    public String realmGet$thirdPartyTitle();
    public void realmSet$thirdPartyTitle(String value);
    public String realmGet$thirdPartyLink();
    public void realmSet$thirdPartyLink(String value);
}
