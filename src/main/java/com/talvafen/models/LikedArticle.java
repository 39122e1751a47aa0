/*
 * Gson target for a liked article. id has no @SerializedName, so it maps from the JSON key "id".
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class LikedArticle {
    // Article ID
    @SerializedName("post_id")
    public int postId;

    @SerializedName("created_at")
    public String createdAt;

    public int id;
}
