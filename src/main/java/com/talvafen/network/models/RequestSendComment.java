/*
 * Request body built from a Comment, copying its post id, body, user name and avatar URL into the
 * fields Gson sends.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.Comment;

public class RequestSendComment {

    @Expose
    @SerializedName("post_id")
    private int postId;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("user_avatar")
    private String userAvatar;

    /**
     * Values are copied once, so later edits to the Comment do not change this body.
     */
    public RequestSendComment(Comment comment) {
        postId = comment.getPostId();
        body = comment.getBody();
        userName = comment.getUserName();
        userAvatar = comment.getUserAvatarUrl();
    }
}
