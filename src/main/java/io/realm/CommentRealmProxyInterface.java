/*
 * Getter/setter pairs for a comment's fields: the author's id, name and avatar URL, the creation
 * time, the body text and the post it belongs to.
 */
package io.realm;

public interface CommentRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userAvatarUrl();
    public void realmSet$userAvatarUrl(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    /**
     * postId is a nullable Integer, so a comment can exist without a post link.
     */
    public Integer realmGet$postId();
    public void realmSet$postId(Integer value);
}
