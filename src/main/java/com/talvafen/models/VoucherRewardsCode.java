/*
 * Realm record of a voucher code, keyed by the integer id. Its validity window is kept as raw
 * strings, read by Gson from validFrom and validTill.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VoucherRewardsCode extends RealmObject {

    public String code;

    @PrimaryKey
    public int id;

    @SerializedName("validFrom")
    public String validFrom;

    @SerializedName("validTill")
    public String validTill;

    public String realmGet$code() {
        return code;
    }

    public String realmGet$validTill() {
        return validTill;
    }
}
