/*
 * Optional order and survey ids attached to a Notification, stored in Realm, filled by Gson and
 * parceled through NotificationData$$Parcelable. Both are boxed Integers, so null means absent,
 * and the class has no setters.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(analyze = {NotificationData.class}, value = Parcel.Serialization.BEAN)
public class NotificationData extends RealmObject {
    @SerializedName("order_id")
    private Integer orderId;
    // Has no @SerializedName, so Gson maps it from the key "surveyId".
    private Integer surveyId;

    public NotificationData() {
    }

    // Package-private constructor called by NotificationData$$Parcelable.read with both values,
    // either of which may be null.
    @ParcelConstructor
    NotificationData(Integer orderId, Integer surveyId) {
        this.orderId = orderId;
        this.surveyId = surveyId;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public Integer getOrderId() {
        return orderId;
    }
}
