/*
 * Declares Realm's accessor pairs for a record that holds an int id, three nullable Integer ids
 * (user, report, user product) and a creation time String.
 */
package io.realm;

public interface ReportProductRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public Integer realmGet$reportId();
    public void realmSet$reportId(Integer value);
    public Integer realmGet$userProductId();
    public void realmSet$userProductId(Integer value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
}
