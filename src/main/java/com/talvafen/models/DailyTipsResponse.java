/*
 * Gson-mapped response holding one tip string from key tip.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class DailyTipsResponse {

    @SerializedName("tip")
    public String tip;

}
