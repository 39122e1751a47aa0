/*
 * Declares Realm's accessor pair for a product type's int id.
 */
package io.realm;

public interface ProductTypeRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
}
