/*
 * Gson response holder whose userStreakProductOrder key maps to a StreakProductOrder.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class StreakProductOrderResponse {

    @SerializedName("userStreakProductOrder")
    public StreakProductOrder streakProductOrder;

}
