/*
 * Holds one product record as it comes from JSON and as it is kept in a Realm database. Gson fills
 * the fields from the keys named in @SerializedName. App code reads and writes through the public
 * getters and setters, and each of them passes through a realmGet$ or realmSet$ method of
 * ProductRealmRealmProxyInterface. Those hook methods only touch the fields here, so an instance
 * made with new acts as a plain object, while a RealmObjectProxy subclass can override the hooks
 * and change what every accessor reaches.
 */
package com.talvafen.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.ProductRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductRealm extends RealmObject implements ProductRealmRealmProxyInterface {

    /**
     * The creation time is kept as the raw JSON string, and nothing in this class parses or checks
     * its format.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * This is the Realm primary key, so two stored records can't share an id. Gson reads it from
     * the JSON key id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("product_brand")
    private String productBrand;

    @Expose
    @SerializedName("product_buy_link")
    private String productBuyLink;

    @Expose
    @SerializedName("product_description")
    private String productDescription;

    @Expose
    @SerializedName("product_name")
    private String productName;

    @Expose
    @SerializedName("product_pic_url")
    private String productPicUrl;

    /**
     * The price is kept as text rather than a number, so whatever format the JSON source uses is
     * kept as is, and no arithmetic happens here.
     */
    @Expose
    @SerializedName("product_price")
    private String productPrice;

    /**
     * The score is also text. A caller that needs a number must parse it itself and handle values
     * that don't parse.
     */
    @Expose
    @SerializedName("product_score")
    private String productScore;

    /**
     * The report id is a plain int, so when the JSON has no report_id key the field keeps its
     * default of 0 rather than null.
     */
    @Expose
    @SerializedName("report_id")
    private int reportId;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Realm needs a public no-argument constructor. The instanceof test is true only for
     * RealmObjectProxy subclasses, so a plain object created with new skips the context injection.
     */
    public ProductRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter and setter below delegates to the matching realmGet$ or realmSet$ hook
     * instead of the field. An override of a hook therefore changes what both the accessor and any
     * caller see.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getProductName() {
        return realmGet$productName();
    }

    public void setProductName(String productName) {
        realmSet$productName(productName);
    }

    public String getProductBrand() {
        return realmGet$productBrand();
    }

    public void setProductBrand(String productBrand) {
        realmSet$productBrand(productBrand);
    }

    public String getProductPrice() {
        return realmGet$productPrice();
    }

    public void setProductPrice(String productPrice) {
        realmSet$productPrice(productPrice);
    }

    public String getProductDescription() {
        return realmGet$productDescription();
    }

    public void setProductDescription(String productDescription) {
        realmSet$productDescription(productDescription);
    }

    public String getProductBuyLink() {
        return realmGet$productBuyLink();
    }

    public void setProductBuyLink(String productBuyLink) {
        realmSet$productBuyLink(productBuyLink);
    }

    public String getProductPicUrl() {
        return realmGet$productPicUrl();
    }

    public void setProductPicUrl(String productPicUrl) {
        realmSet$productPicUrl(productPicUrl);
    }

    public String getProductScore() {
        return realmGet$productScore();
    }

    public void setProductScore(String productScore) {
        realmSet$productScore(productScore);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public int getReportId() {
        return realmGet$reportId();
    }

    public void setReportId(int reportId) {
        realmSet$reportId(reportId);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    /**
     * The hooks from here to the end are the only code that reads or writes the fields directly,
     * so a new field needs both a hook pair and a public accessor pair.
     */
    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$productBrand() {
        return productBrand;
    }

    @Override
    public String realmGet$productBuyLink() {
        return productBuyLink;
    }

    @Override
    public String realmGet$productDescription() {
        return productDescription;
    }

    @Override
    public String realmGet$productName() {
        return productName;
    }

    @Override
    public String realmGet$productPicUrl() {
        return productPicUrl;
    }

    @Override
    public String realmGet$productPrice() {
        return productPrice;
    }

    @Override
    public String realmGet$productScore() {
        return productScore;
    }

    @Override
    public int realmGet$reportId() {
        return reportId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$productBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    @Override
    public void realmSet$productBuyLink(String productBuyLink) {
        this.productBuyLink = productBuyLink;
    }

    @Override
    public void realmSet$productDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    @Override
    public void realmSet$productName(String productName) {
        this.productName = productName;
    }

    @Override
    public void realmSet$productPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    @Override
    public void realmSet$productPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    @Override
    public void realmSet$productScore(String productScore) {
        this.productScore = productScore;
    }

    @Override
    public void realmSet$reportId(int reportId) {
        this.reportId = reportId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
