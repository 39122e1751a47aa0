/*
 * A post comment stored in Realm under its id and exchanged as JSON, with Gson tying each field to
 * a snake_case key.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Comment extends RealmObject {

    @Expose
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("post_id")
    private Integer postId;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("user_avatar")
    private String userAvatarUrl;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Comment() {
    }

    /**
     * Leaves id at 0 and createdAt null; the int arguments are boxed into the Integer fields.
     */
    public Comment(int userId, int postId, String body, String userName, String userAvatarUrl) {
        this.userId = userId;
        this.postId = postId;
        this.body = body;
        this.userName = userName;
        this.userAvatarUrl = userAvatarUrl;
    }

    public int getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getPostId() {
        return postId;
    }

    public String getBody() {
        return body;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
