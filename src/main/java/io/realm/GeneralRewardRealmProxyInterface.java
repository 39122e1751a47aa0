/*
 * Getter/setter pairs for a general reward: an integer id plus type, value and image URL, all
 * three held as Strings.
 */
package io.realm;

public interface GeneralRewardRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
}
