/*
 * Stores one article post as a Realm record, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order. The writer goes through the getters, so null numbers and flags leave
 * the parcel as 0 and false. Getters for counts and flags never return null, getCategories hands
 * out a copy, and equality rests on id alone.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.products.SkinCareCategoryRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class Post extends RealmObject implements Parcelable {
    @Expose
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("preview_image_url")
    private String previewImageUrl;

    @Expose
    @SerializedName("categories")
    private RealmList<SkinCareCategoryRealm> categories;

    @Expose
    @SerializedName("is_trending")
    private Boolean isTrending;

    @Expose
    @SerializedName("is_trovys_pick")
    private Boolean isTrovysPick;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("readers_count")
    private Integer viewsCount;

    @Expose
    @SerializedName("total_likes")
    private Integer likesCount;

    @Expose
    @SerializedName("total_comments")
    private Integer commentsCount;

    @Expose
    @SerializedName("short_description")
    private String shortDescription;

    @Expose
    @SerializedName("author_name")
    private String authorName;

    @Expose
    @SerializedName("author_avatar_url")
    private String authorAvatarUrl;

    @Expose
    @SerializedName("is_liked")
    private Boolean isLiked;

    @Expose
    @SerializedName("liked_at")
    private String likedAt;

    @Expose
    @SerializedName("is_read")
    private Boolean isRead;

    public Post() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or moving a field in one
     * method but not the other shifts every later read. Because the writer sends getter values, a
     * null status or count comes back as 0 and a null flag as false.
     */
    private Post(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        title = in.readString();
        body = in.readString();
        previewImageUrl = in.readString();
        // readTypedList fills a java.util.List through the category CREATOR, so items go into an
        // ArrayList first and are then copied into a new RealmList.
        categories = new RealmList<>();
        ArrayList<SkinCareCategoryRealm> categoryList = new ArrayList<>();
        in.readTypedList(categoryList, SkinCareCategoryRealm.CREATOR);
        categories.addAll(categoryList);
        // A byte of 0 reads as false and any other value as true; the writer only sends 1 or 0.
        isTrending = in.readByte() != 0;
        isTrovysPick = in.readByte() != 0;
        createdAt = in.readString();
        viewsCount = in.readInt();
        likesCount = in.readInt();
        commentsCount = in.readInt();
        shortDescription = in.readString();
        authorName = in.readString();
        authorAvatarUrl = in.readString();
        isLiked = in.readByte() != 0;
        likedAt = in.readString();
        isRead = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild a Post from a Parcel; newArray only allocates an
     * array of the given size with null entries.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // The class must match exactly and then only id is compared, so two posts with id 12 but
        // different titles or like counts are equal.
        if (obj == null || obj.getClass() != Post.class) {
            return false;
        } else {
            Post postObj = (Post) obj;
            return this.id == postObj.id;
        }

    }

    @Exclude
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @Exclude
    public void writeToParcel(Parcel dest, int flags) {
        // Getters are used instead of fields so that null wrapper values are written as 0 or
        // false. For example, getStatus() turns a null status into 0 rather than failing on
        // unboxing.
        dest.writeInt(getId());
        dest.writeInt(getStatus());
        dest.writeString(getTitle());
        dest.writeString(getBody());
        dest.writeString(getPreviewImageUrl());
        // getCategories returns a copy, so a null categories field is written as an empty list.
        dest.writeTypedList(getCategories());
        dest.writeByte((byte) (isTrending() ? 1 : 0));
        dest.writeByte((byte) (isTrovysPick() ? 1 : 0));
        dest.writeString(getCreatedAt());
        dest.writeInt(getViewsCount());
        dest.writeInt(getLikesCount());
        dest.writeInt(getCommentsCount());
        dest.writeString(getShortDescription());
        dest.writeString(getAuthorName());
        dest.writeString(getAuthorAvatarUrl());
        dest.writeByte((byte) (isLiked() ? 1 : 0));
        dest.writeString(getLikedAt());
        dest.writeByte((byte) (isRead() ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        // A null status, such as when the JSON has no status key, reads as 0.
        return (status != null ? status.intValue() : 0);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public ArrayList<SkinCareCategoryRealm> getCategories() {
        // Builds a new ArrayList on every call, copied from the RealmList, so changes to the
        // returned list never reach the stored categories; null yields an empty list.
        return categories == null ? new ArrayList<SkinCareCategoryRealm>()
                : new ArrayList<>(categories);
    }

    public Boolean isTrending() {
        // Declared as Boolean but never returns null: a missing value reads as false.
        // isTrovysPick, isLiked and isRead follow the same rule.
        return isTrending != null && isTrending.booleanValue();
    }

    public Boolean isTrovysPick() {
        return isTrovysPick != null && isTrovysPick.booleanValue();
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getViewsCount() {
        // Missing counts read as 0; the likes and comments getters do the same.
        return (viewsCount != null ? viewsCount.intValue() : 0);
    }

    public void setViewsCount(Integer viewsCount) {
        // Accepts null, which getViewsCount then reports as 0.
        this.viewsCount = viewsCount;
    }

    public int getLikesCount() {
        return (likesCount != null ? likesCount.intValue() : 0);
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return (commentsCount != null ? commentsCount.intValue() : 0);
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAvatarUrl() {
        return authorAvatarUrl;
    }

    public Boolean isLiked() {
        return isLiked != null && isLiked.booleanValue();
    }

    public void setLiked(Boolean liked) {
        // Null is allowed here; isLiked() then reports false.
        isLiked = liked;
    }

    public String getLikedAt() {
        return likedAt;
    }

    public void setLikedAt(String likedAt) {
        this.likedAt = likedAt;
    }

    public Boolean isRead() {
        return isRead != null && isRead.booleanValue();
    }

    public void setRead(Boolean read) {
        isRead = read;
    }
}
