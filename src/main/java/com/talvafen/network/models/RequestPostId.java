/*
 * Request body holding one post id, sent by Gson as {"post_id": n}.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestPostId {

    @Expose
    @SerializedName("post_id")
    private int postId;

    public RequestPostId(int postId) { this.postId = postId; }
}
