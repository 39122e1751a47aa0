/*
 * Declares Realm's accessor pairs for a video: an int id and view count, Strings for type, title,
 * info, preview image URL, video URL, YouTube id and content id, and its tags as a RealmList of
 * VideoTagRealm.
 */
package io.realm;

import com.talvafen.models.VideoTagRealm;

public interface VideoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    public String realmGet$previewImageUrl();
    public void realmSet$previewImageUrl(String value);
    public int realmGet$views();
    public void realmSet$views(int value);
    public String realmGet$videoUrl();
    public void realmSet$videoUrl(String value);
    public String realmGet$youtubeId();
    public void realmSet$youtubeId(String value);
    public String realmGet$contentId();
    public void realmSet$contentId(String value);
    public RealmList<VideoTagRealm> realmGet$tags();
    public void realmSet$tags(RealmList<VideoTagRealm> value);
}
