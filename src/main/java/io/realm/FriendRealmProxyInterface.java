/*
 * Getter/setter pairs for a friend entry: id, referral points, name, email, image URL and creation
 * time string.
 */
package io.realm;

public interface FriendRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * Referral points are a primitive int, so they can never be null.
     */
    public int realmGet$friendReferralPoints();
    public void realmSet$friendReferralPoints(int value);
    public String realmGet$friendName();
    public void realmSet$friendName(String value);
    public String realmGet$friendEmail();
    public void realmSet$friendEmail(String value);
    public String realmGet$friendImageUrl();
    public void realmSet$friendImageUrl(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
}
