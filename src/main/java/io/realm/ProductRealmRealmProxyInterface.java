/*
 * Declares Realm's realmGet$/realmSet$ accessor pair for each stored field of a product, with
 * price and score kept as Strings rather than numbers.
 */
package io.realm;

public interface ProductRealmRealmProxyInterface {
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$productBrand();
    public void realmSet$productBrand(String value);
    public String realmGet$productBuyLink();
    public void realmSet$productBuyLink(String value);
    public String realmGet$productDescription();
    public void realmSet$productDescription(String value);
    public String realmGet$productName();
    public void realmSet$productName(String value);
    public String realmGet$productPicUrl();
    public void realmSet$productPicUrl(String value);
    public String realmGet$productPrice();
    public void realmSet$productPrice(String value);
    public String realmGet$productScore();
    public void realmSet$productScore(String value);
    /**
     * reportId is a primitive int here, so it can never be null, unlike the Integer reportId of
     * the report-product record.
     */
    public int realmGet$reportId();
    public void realmSet$reportId(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
