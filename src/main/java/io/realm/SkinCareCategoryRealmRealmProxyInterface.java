/*
 * Declares Realm's accessor pair for a skin care category's int id.
 */
package io.realm;

public interface SkinCareCategoryRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
}
