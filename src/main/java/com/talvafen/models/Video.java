/*
 * Realm model of a video entry with Gson-mapped fields, including a RealmList of VideoTagRealm
 * tags, that also implements Parcelable directly. writeToParcel writes id, views, seven strings
 * and the tag list, and the private Parcel constructor behind CREATOR reads them back in the same
 * order, so the two must change together. Public accessors go through the realmGet$/realmSet$
 * methods of the Realm proxy interface. getTags hands out a new ArrayList, and setSkinType is the
 * method that replaces the stored tag list. Equality depends only on id.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.VideoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

public class Video extends RealmObject implements Parcelable, VideoRealmProxyInterface {
    /**
     * The constant CREATOR.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
    /**
     * Primary key and the sole input to equals. It has no public setter, so the parcel constructor
     * assigns it through realmSet$id.
     */
    @Expose
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("preview_url")
    private String previewImageUrl;
    @Expose
    @SerializedName("views")
    private int views;
    @Expose
    @SerializedName("url")
    private String videoUrl;
    @Expose
    @SerializedName("youtube_id")
    private String youtubeId;
    @Expose
    @SerializedName("content_id")
    private String contentId;
    /**
     * Tag objects of type VideoTagRealm. The parcel constructor always creates a fresh list here,
     * while a plain default-constructed Video starts with it null, which getTags turns into an
     * empty list.
     */
    @Expose
    @SerializedName("tags")
    private RealmList<VideoTagRealm> tags;

    /**
     * Reads fields in writeToParcel's order: id, views, then the seven strings, then the tags.
     * Reordering either side shifts every later value into the wrong field.
     */
    private Video(Parcel in) {
        realmSet$id(in.readInt());
        setViews(in.readInt());
        setType(in.readString());
        setTitle(in.readString());
        setInfo(in.readString());
        setPreviewImageUrl(in.readString());
        setVideoUrl(in.readString());
        setYoutubeId(in.readString());
        setContentId(in.readString());
        // A fresh RealmList is installed before adding, since realmGet$tags() would otherwise be
        // null on a new instance and addAll would throw.
        setSkinType(new RealmList<VideoTagRealm>());
        ArrayList<VideoTagRealm> videoTagRealms = new ArrayList<>();
        // readTypedList fills a temporary ArrayList using VideoTagRealm.CREATOR, and its contents
        // are then added to the RealmList.
        in.readTypedList(videoTagRealms, VideoTagRealm.CREATOR);
        realmGet$tags().addAll(videoTagRealms);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public Video() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact Video class, so subclass instances are never equal. Otherwise, two
        // videos with the same id are equal whatever their other fields.
        return (obj != null) && (obj.getClass() == Video.class) && (realmGet$id() == ((Video) obj).realmGet$id());
    }

    /**
     * Firebase's Exclude keeps this method and writeToParcel out of Realtime Database object
     * mapping.
     */
    @Exclude
    @Override
    public int describeContents() {
        return 0;
    }

    @Exclude
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeInt(getViews());
        dest.writeString(getType());
        dest.writeString(getTitle());
        dest.writeString(getInfo());
        dest.writeString(getPreviewImageUrl());
        dest.writeString(getVideoUrl());
        dest.writeString(getYoutubeId());
        dest.writeString(getContentId());
        // getTags supplies an empty list when none is stored, so the reader always finds a list
        // length and writeTypedList never receives null.
        dest.writeTypedList(getTags());
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return realmGet$type();
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return realmGet$title();
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Gets info.
     *
     * @return the info
     */
    public String getInfo() {
        return realmGet$info();
    }

    /**
     * Sets info.
     *
     * @param info the info
     */
    public void setInfo(String info) {
        realmSet$info(info);
    }

    /**
     * Gets preview image url.
     *
     * @return the preview image url
     */
    public String getPreviewImageUrl() {
        return realmGet$previewImageUrl();
    }

    /**
     * Sets preview image url.
     *
     * @param previewImageUrl the preview image url
     */
    public void setPreviewImageUrl(String previewImageUrl) {
        realmSet$previewImageUrl(previewImageUrl);
    }

    /**
     * Gets views.
     *
     * @return the views
     */
    public int getViews() {
        return realmGet$views();
    }

    /**
     * Sets views.
     *
     * @param views the views
     */
    public void setViews(int views) {
        realmSet$views(views);
    }

    /**
     * Gets video url.
     *
     * @return the video url
     */
    public String getVideoUrl() {
        return realmGet$videoUrl();
    }

    /**
     * Sets video url.
     *
     * @param videoUrl the video url
     */
    public void setVideoUrl(String videoUrl) {
        realmSet$videoUrl(videoUrl);
    }

    /**
     * Gets youtube id.
     *
     * @return the youtube id
     */
    public String getYoutubeId() {
        return realmGet$youtubeId();
    }

    /**
     * Sets youtube id.
     *
     * @param youtubeId the youtube id
     */
    public void setYoutubeId(String youtubeId) {
        realmSet$youtubeId(youtubeId);
    }

    /**
     * Gets content id.
     *
     * @return the content id
     */
    public String getContentId() {
        return realmGet$contentId();
    }

    /**
     * Sets content id.
     *
     * @param contentId the content id
     */
    public void setContentId(String contentId) {
        realmSet$contentId(contentId);
    }

    /**
     * Gets tags.
     *
     * @return the tags
     */
    public ArrayList<VideoTagRealm> getTags() {
        // A missing list becomes a new empty ArrayList rather than null; for example, a Video
        // built with the no-argument constructor returns an empty list.
        if (realmGet$tags() == null) {
            return new ArrayList<>();
        } else {
            // Because the result is a new ArrayList, adding or removing items on it leaves the
            // stored RealmList unchanged.
            return new ArrayList<>(realmGet$tags());
        }
    }

    /**
     * Replaces the stored tags list with the argument. The parcel constructor calls it to install
     * an empty RealmList before adding the parsed tags.
     */
    public void setSkinType(RealmList<VideoTagRealm> skinType) {
        realmSet$tags(skinType);
    }

    @Override
    public String realmGet$contentId() {
        return contentId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public String realmGet$previewImageUrl() {
        return previewImageUrl;
    }

    /**
     * Returns the raw RealmList field; getTags and the parcel constructor read tags through it.
     */
    @Override
    public RealmList realmGet$tags() {
        return tags;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$videoUrl() {
        return videoUrl;
    }

    @Override
    public int realmGet$views() {
        return views;
    }

    @Override
    public String realmGet$youtubeId() {
        return youtubeId;
    }

    @Override
    public void realmSet$contentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$previewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    /**
     * Accepts a raw RealmList and stores it directly; setSkinType is the typed entry point for
     * callers.
     */
    @Override
    public void realmSet$tags(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$videoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void realmSet$views(int views) {
        this.views = views;
    }

    @Override
    public void realmSet$youtubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

}
