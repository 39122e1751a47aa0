/*
 * Declares Realm's accessor pairs for a points change: an int id and int points, with name, type
 * and creation time as Strings.
 */
package io.realm;

public interface TrovePointsChangeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$points();
    public void realmSet$points(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
}
