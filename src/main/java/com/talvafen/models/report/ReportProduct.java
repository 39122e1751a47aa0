/*
 * Realm-stored link record, read from JSON by Gson, that ties a report id to a user product id for
 * a user, with its own primary key and a creation time string. The public API is read-only: the
 * getters route through realmGet$ methods, and values are set only by parsing or through the
 * realmSet$ methods. A managed proxy overrides those methods, so the same getters read stored
 * rows. The constructor binds a proxy to its context as ReportDataRealm's does.
 */
package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ReportProductRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ReportProduct extends RealmObject implements ReportProductRealmProxyInterface {
    /**
     * Primary key for Realm, so each id maps to at most one stored record. As a primitive int it
     * is 0 when the key is missing from the JSON.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    /**
     * The ids other than the primary key are boxed Integers, so a missing or null JSON value stays
     * null instead of becoming 0. Callers unboxing them must allow for null.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("report_id")
    @Expose
    private Integer reportId;
    @SerializedName("user_product_id")
    @Expose
    private Integer userProductId;
    /**
     * Kept as the raw string from the JSON, with no parsing.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Injects the object context only when the instance is a Realm proxy. A plain instance skips
     * this step.
     */
    public ReportProduct() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call realmGet$ so that a managed proxy returns stored values. There are no public
     * setters.
     */
    public int getId() {
        return realmGet$id();
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public Integer getUserProductId() {
        return realmGet$userProductId();
    }

    public Integer getReportId() {
        return realmGet$reportId();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public Integer realmGet$reportId() {
        return this.reportId;
    }

    @Override
    public Integer realmGet$userId() {
        return this.userId;
    }

    @Override
    public Integer realmGet$userProductId() {
        return this.userProductId;
    }

    /**
     * The realmSet$ methods are the only writers besides Gson, and a managed proxy overrides them
     * to write the stored row.
     */
    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$reportId(Integer reportId) {
        this.reportId = reportId;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userProductId(Integer userProductId) {
        this.userProductId = userProductId;
    }
}
