package backend;

import static backend.Db.text;

import backend.Backend.HttpError;
import backend.Backend.Req;
import backend.Db.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The endpoints of SocialAPI (social-apis.example): profiles, the feed of posts that users' actions
 * create, likes, comments and replies, follows and notifications. Posts are made by TroveApi when a
 * user adds to the stash or wish list, logs a routine or a questionnaire, or gets an analysis.
 */
final class SocialApi {
    private static final int PAGE = 10;

    private final Backend b;
    private final Db db;
    SocialApi(Backend b) {
        this.b = b;
        this.db = b.db;
    }

    void register() {
        String s = Backend.SOCIAL;
        b.on("GET", s, "api/users/profile", r -> profile(r.user, r.user));
        b.on("GET", s, "api/users/{tsId}/public/profile", r -> profile(db.byTsId(r.intParam("tsId")), r.user));
        b.on("GET", s, "api/users/feed", this::feed);
        b.on("GET", s, "api/users/posts", r -> posts(r.user, r.user, r.queryParam("after")));
        b.on("GET", s, "api/users/{userId}/public/posts", r -> posts(db.bySocialId(r.param("userId")), r.user, r.queryParam("after")));
        b.on("GET", s, "api/posts/{postId}", r -> postView(visiblePost(r), r.user));
        b.on("POST", s, "api/users/posts/{postId}/likes", this::like);
        b.on("DELETE", s, "api/users/posts/{postId}/likes", this::unlike);
        b.on("GET", s, "api/posts/{postId}/likes", this::likes);
        String comments = "api/posts/{postId}/comments";
        b.on("GET", s, comments, this::comments);
        b.on("GET", s, comments + "/{commentId}", r -> commentView(comment(r, "commentId", null), r.user));
        b.on("GET", s, comments + "/{commentId}/replies", this::replies);
        b.on("GET", s, comments + "/{commentId}/replies/{replyId}", r -> commentView(comment(r, "replyId", r.param("commentId")), r.user));
        b.on("GET", s, comments + "/{commentId}/replies/{replyId}/thread", this::thread);
        b.on("POST", s, "api/users/posts/{postId}/comments", r -> addComment(r, null));
        b.on("POST", s, "api/users/posts/{postId}/comments/{commentId}/replies", r -> addComment(r, comment(r, "commentId", null)));
        b.on("DELETE", s, "api/users/posts/{postId}/comments/{commentId}", r -> deleteComment(r, comment(r, "commentId", null)));
        b.on("DELETE", s, "api/users/posts/{postId}/comments/{commentId}/replies/{replyId}", r -> deleteComment(r, comment(r, "replyId", r.param("commentId"))));
        b.on("POST", s, "api/users/follow_requests", this::follow);
        b.on("DELETE", s, "api/users/follow_requests/{id}", this::unfollow);
        b.on("PATCH", s, "api/users/follow_requests/{id}", this::approve);
        b.on("GET", s, "api/users/follow_requests", r -> follows(r, r.user));
        b.on("GET", s, "api/users/{tsId}/follow_requests", r -> follows(r, db.byTsId(r.intParam("tsId"))));
        b.on("GET", s, "api/users/notifications", this::notifications);
        b.on("PATCH", s, "api/users/notifications/{notificationId}", this::updateNotification);
    }

    // ---------------------------------------------------------------------------------------------
    // Users as the social service shows them

    private JsonObject profile(User u, User viewer) {
        JsonObject v = new JsonObject();
        v.addProperty("_id", u.socialId);
        v.addProperty("tsId", u.id);
        v.addProperty("firebaseUid", u.sub);
        v.add("name", u.profile.get("name"));
        v.add("username", u.profile.get("username"));
        v.add("skinType", u.profile.get("skinType"));
        v.add("profilePhoto", u.profile.get("profilePhoto"));
        if (viewer != u) v.add("reqUserFollowReq", followRef(followOf(viewer, u)));
        JsonObject stats = new JsonObject();
        int followers = 0, following = 0, pending = 0;
        for (JsonObject f : db.follows.values()) {
            boolean approved = "approved".equals(text(f, "status"));
            if (f.get("followeeId").getAsInt() == u.id) {
                if (approved) followers++;
                else pending++;
            }
            if (f.get("followerId").getAsInt() == u.id && approved) following++;
        }
        stats.addProperty("totalFollowers", followers);
        stats.addProperty("totalFollowing", following);
        stats.addProperty("totalPendingFollowReqs", pending);
        v.add("stats", stats);
        return v;
    }

    /** A user as posts, comments and notifications name them. */
    private JsonObject feedUser(User u, User viewer) {
        JsonObject v = new JsonObject();
        v.addProperty("_id", u.socialId);
        v.addProperty("tsId", u.id);
        v.addProperty("firebaseUid", u.sub);
        v.addProperty("cognitoId", u.sub);
        for (String f : new String[]{"cognitoUsername", "name", "skinType", "profilePhoto", "gender"}) v.add(f, u.profile.get(f));
        v.add("skinConcerns", u.profile.get("skinConcern"));
        if (viewer != u) v.add("reqUserFollowReq", followRef(followOf(viewer, u)));
        return v;
    }

    private JsonObject followDetail(User u) {
        JsonObject v = new JsonObject();
        v.addProperty("_id", u.socialId);
        v.addProperty("tsId", u.id);
        for (String f : new String[]{"name", "skinType", "username", "profilePhoto"}) v.add(f, u.profile.get(f));
        return v;
    }

    // ---------------------------------------------------------------------------------------------
    // Posts

    /** Makes a post of what the user did; source names the record it shows, to remove it with it. */
    void post(User u, String type, String source, JsonArray userProducts, JsonObject routine) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", db.newObjectId());
        p.addProperty("type", type);
        p.addProperty("ownerId", u.id);
        p.addProperty("source", source);
        if (userProducts != null) p.add("userProducts", userProducts);
        if (routine != null) p.add("skinCareRoutine", routine);
        String now = db.nowIso();
        p.addProperty("createdAt", now);
        p.addProperty("updatedAt", now);
        db.posts.put(p.get("_id").getAsString(), p);
    }

    void removePosts(String source) {
        for (JsonObject p : Db.filter(db.posts.values(), p -> source.equals(text(p, "source")))) removePost(p);
    }

    private void removePost(JsonObject p) {
        String id = p.get("_id").getAsString();
        db.posts.remove(id);
        db.comments.values().removeIf(c -> id.equals(text(c, "postId")));
        db.likes.values().removeIf(l -> id.equals(text(l, "postId")));
    }

    /** Removes a deleted account from the social graph. */
    void removeUser(User u) {
        for (JsonObject p : Db.filter(db.posts.values(), p -> p.get("ownerId").getAsInt() == u.id)) removePost(p);
        for (JsonObject c : Db.filter(db.comments.values(), c -> c.get("userId").getAsInt() == u.id)) removeComment(c);
        db.likes.values().removeIf(l -> l.get("userId").getAsInt() == u.id);
        db.follows.values().removeIf(f -> f.get("followerId").getAsInt() == u.id || f.get("followeeId").getAsInt() == u.id);
        db.notifications.values().removeIf(n -> n.get("recipientId").getAsInt() == u.id || n.get("actingUserId").getAsInt() == u.id);
    }

    private User owner(JsonObject post) {
        return db.byId.get(post.get("ownerId").getAsInt());
    }

    /** Whether the viewer may see what the owner shares: their own, a public profile's, or an approved follow's. */
    boolean canSee(User viewer, User owner) {
        return viewer == owner || !owner.isPrivate() || follows(viewer, owner, "approved");
    }

    private JsonObject visiblePost(Req r) {
        JsonObject p = db.posts.get(r.param("postId"));
        if (p == null) throw Backend.notFound("post " + r.param("postId"));
        if (!canSee(r.user, owner(p))) throw new HttpError(403, "the post's author has a private profile");
        return p;
    }

    private JsonObject postView(JsonObject p, User viewer) {
        JsonObject v = p.deepCopy();
        String id = p.get("_id").getAsString();
        v.remove("ownerId");
        v.remove("source");
        v.add("user", feedUser(owner(p), viewer));
        v.addProperty("commentsCount", Db.filter(db.comments.values(), c -> id.equals(text(c, "postId"))).size());
        boolean liked = false;
        JsonArray likes = new JsonArray();
        for (JsonObject like : Db.newestFirst(Db.filter(db.likes.values(), l -> id.equals(text(l, "postId"))))) {
            liked |= like.get("userId").getAsInt() == viewer.id;
            likes.add(likeView(like, viewer));
        }
        v.addProperty("isLikedByUser", liked);
        v.add("postLikes", likes);
        return v;
    }

    private Object feed(Req r) {
        List<JsonObject> visible = Db.newestFirst(Db.filter(db.posts.values(), p -> canSee(r.user, owner(p))));
        return Db.pageAfter(visible, r.queryParam("after"), "_id", PAGE, p -> postView(p, r.user));
    }

    /** A user's own posts; another user's only where their profile may be seen. */
    private Object posts(User owner, User viewer, String after) {
        List<JsonObject> own = canSee(viewer, owner)
                ? Db.newestFirst(Db.filter(db.posts.values(), p -> p.get("ownerId").getAsInt() == owner.id)) : new ArrayList<>();
        return Db.pageAfter(own, after, "_id", PAGE, p -> postView(p, viewer));
    }

    // ---------------------------------------------------------------------------------------------
    // Likes

    private JsonObject likeView(JsonObject like, User viewer) {
        JsonObject v = like.deepCopy();
        v.add("user", feedUser(db.byId.get(v.remove("userId").getAsInt()), viewer));
        return v;
    }

    private Object like(Req r) {
        JsonObject p = visiblePost(r);
        String postId = p.get("_id").getAsString();
        for (JsonObject l : db.likes.values()) {
            if (postId.equals(text(l, "postId")) && l.get("userId").getAsInt() == r.user.id) return likeView(l, r.user);
        }
        JsonObject like = new JsonObject();
        like.addProperty("_id", db.newObjectId());
        like.addProperty("postId", postId);
        like.addProperty("userId", r.user.id);
        String now = db.nowIso();
        like.addProperty("createdAt", now);
        like.addProperty("updatedAt", now);
        db.likes.put(like.get("_id").getAsString(), like);
        JsonObject data = postData(p);
        notify(owner(p), r.user, "post_like", data, name(r.user) + " liked your post");
        return likeView(like, r.user);
    }

    /** A page of a post's likes, newest first. */
    private Object likes(Req r) {
        String postId = visiblePost(r).get("_id").getAsString();
        List<JsonObject> likes = Db.newestFirst(Db.filter(db.likes.values(), l -> postId.equals(text(l, "postId"))));
        return Db.pageAfter(likes, r.queryParam("after"), "_id", PAGE, l -> likeView(l, r.user));
    }

    private Object unlike(Req r) {
        String postId = visiblePost(r).get("_id").getAsString();
        db.likes.values().removeIf(l -> postId.equals(text(l, "postId")) && l.get("userId").getAsInt() == r.user.id);
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Comments and replies

    /** The comment (or, with parentId, the reply to that comment) named by the path parameter. */
    private JsonObject comment(Req r, String param, String parentId) {
        JsonObject p = visiblePost(r);
        JsonObject c = db.comments.get(r.param(param));
        if (c == null || !p.get("_id").getAsString().equals(text(c, "postId"))
                || (parentId != null && !parentId.equals(text(c, "parentCommentId")))) {
            throw Backend.notFound("comment " + r.param(param));
        }
        return c;
    }

    private List<JsonObject> repliesOf(String commentId) {
        List<JsonObject> replies = Db.filter(db.comments.values(), c -> commentId.equals(text(c, "parentCommentId")));
        replies.sort(Comparator.comparingLong(c -> Db.millis(c, "createdAt")));
        return replies;
    }

    private JsonObject commentView(JsonObject c, User viewer) {
        JsonObject v = c.deepCopy();
        v.add("user", feedUser(db.byId.get(v.remove("userId").getAsInt()), viewer));
        if (text(c, "parentCommentId") == null) {
            List<JsonObject> replies = repliesOf(c.get("_id").getAsString());
            v.addProperty("repliesCount", replies.size());
            JsonArray latest = new JsonArray();
            for (JsonObject reply : replies.subList(Math.max(0, replies.size() - 2), replies.size())) latest.add(commentView(reply, viewer));
            v.add("latestReplies", latest);
        } else {
            v.addProperty("repliesCount", 0);
        }
        return v;
    }

    /** Top-level comments: newest first, or with "relevance" the most replied first. */
    private Object comments(Req r) {
        String postId = visiblePost(r).get("_id").getAsString();
        List<JsonObject> top = Db.newestFirst(Db.filter(db.comments.values(),
                c -> postId.equals(text(c, "postId")) && text(c, "parentCommentId") == null));
        if ("relevance".equals(r.queryParam("sortBy"))) top.sort(Comparator.comparingInt(c -> -repliesOf(text(c, "_id")).size()));
        return Db.pageAfter(top, r.queryParam("after"), "_id", PAGE, c -> commentView(c, r.user));
    }

    /** Replies to a comment, oldest first. */
    private Object replies(Req r) {
        JsonObject parent = comment(r, "commentId", null);
        return Db.pageAfter(repliesOf(parent.get("_id").getAsString()), r.queryParam("after"), "_id", PAGE, c -> commentView(c, r.user));
    }

    /** A reply and the replies that answer it, directly or down the chain, oldest first. */
    private Object thread(Req r) {
        JsonObject reply = comment(r, "replyId", r.param("commentId"));
        List<JsonObject> thread = new ArrayList<>();
        thread.add(reply);
        for (JsonObject c : repliesOf(r.param("commentId"))) {
            for (int i = 0; i < thread.size(); i++) {
                if (thread.get(i).get("_id").getAsString().equals(text(c, "replyingToCommentReplyId")) && !thread.contains(c)) {
                    thread.add(c);
                }
            }
        }
        return Db.pageAfter(thread, r.queryParam("after"), "_id", PAGE, c -> commentView(c, r.user));
    }

    /** Adds a comment to the post, or (parent set) a reply to one of its comments. */
    private Object addComment(Req r, JsonObject parent) {
        JsonObject p = visiblePost(r), body = r.obj();
        String text = text(body, "text");
        if (text == null || text.trim().isEmpty()) throw new HttpError(400, "text is required");
        if (parent != null && text(parent, "parentCommentId") != null) throw new HttpError(400, "replies are added to a top-level comment");
        JsonObject c = new JsonObject();
        c.addProperty("_id", db.newObjectId());
        c.add("postId", p.get("_id"));
        c.addProperty("userId", r.user.id);
        c.addProperty("text", text);
        String now = db.nowIso();
        c.addProperty("createdAt", now);
        c.addProperty("updatedAt", now);
        JsonObject data = postData(p);
        data.add("commentId", c.get("_id"));
        if (parent == null) {
            db.comments.put(c.get("_id").getAsString(), c);
            notify(owner(p), r.user, "post_comment", data, name(r.user) + " commented on your post");
            return commentView(c, r.user);
        }
        String replyTo = text(body, "replyingToCommentReplyId");
        if (replyTo != null && !parent.get("_id").getAsString().equals(text(db.comments.getOrDefault(replyTo, new JsonObject()), "parentCommentId"))) {
            throw Backend.notFound("reply " + replyTo);
        }
        c.add("parentCommentId", parent.get("_id"));
        c.addProperty("replyingToUserId", text(body, "replyingToUserId"));
        c.addProperty("replyingToCommentReplyId", replyTo);
        db.comments.put(c.get("_id").getAsString(), c);
        data.add("commentId", parent.get("_id"));
        data.add("replyId", c.get("_id"));
        data.addProperty("replyToReplyId", replyTo);
        String message = name(r.user) + " replied to your comment";
        User commenter = db.byId.get(parent.get("userId").getAsInt());
        notify(commenter, r.user, "post_comment_reply", data, message);
        if (replyTo != null) {
            User replier = db.byId.get(db.comments.get(replyTo).get("userId").getAsInt());
            if (replier != commenter) notify(replier, r.user, "post_comment_reply", data, message);
        }
        return commentView(c, r.user);
    }

    /** Its author or the post's owner may delete a comment; its replies go with it. */
    private Object deleteComment(Req r, JsonObject c) {
        JsonObject p = visiblePost(r);
        if (c.get("userId").getAsInt() != r.user.id && p.get("ownerId").getAsInt() != r.user.id) {
            throw new HttpError(403, "only its author or the post's owner may delete a comment");
        }
        removeComment(c);
        return null;
    }

    private void removeComment(JsonObject c) {
        String id = c.get("_id").getAsString();
        db.comments.remove(id);
        db.comments.values().removeIf(reply -> id.equals(text(reply, "parentCommentId")));
    }

    // ---------------------------------------------------------------------------------------------
    // Follows

    private JsonObject followOf(User follower, User followee) {
        for (JsonObject f : db.follows.values()) {
            if (f.get("followerId").getAsInt() == follower.id && f.get("followeeId").getAsInt() == followee.id) return f;
        }
        return null;
    }

    boolean follows(User follower, User followee, String status) {
        JsonObject f = followOf(follower, followee);
        return f != null && status.equals(text(f, "status"));
    }

    private static JsonObject followRef(JsonObject f) {
        if (f == null) return null;
        JsonObject v = new JsonObject();
        v.add("_id", f.get("_id"));
        v.add("status", f.get("status"));
        return v;
    }

    private JsonObject followView(JsonObject f, User viewer) {
        User follower = db.byId.get(f.get("followerId").getAsInt()), followee = db.byId.get(f.get("followeeId").getAsInt());
        JsonObject v = new JsonObject();
        for (String field : new String[]{"_id", "status", "createdAt", "updatedAt"}) v.add(field, f.get(field));
        v.addProperty("isFolloweeAFollower", follows(followee, follower, "approved"));
        v.add("followee", followDetail(followee));
        v.add("follower", followDetail(follower));
        User other = viewer == follower ? followee : follower;
        v.add("reqUserFollowReq", followRef(followOf(viewer, other)));
        return v;
    }

    /**
     * A page of a user's followers or followees (type), of one status (approved if none), newest
     * first; each names the viewer's own follow of the user the row shows.
     */
    private Object follows(Req r, User u) {
        if (!canSee(r.user, u)) throw new HttpError(403, "the user has a private profile");
        boolean followers = "followers".equals(r.queryParam("type"));
        String status = r.queryParam("status") != null ? r.queryParam("status") : "approved";
        List<JsonObject> list = Db.newestFirst(Db.filter(db.follows.values(), f ->
                f.get(followers ? "followeeId" : "followerId").getAsInt() == u.id && status.equals(text(f, "status"))));
        return Db.pageAfter(list, r.queryParam("after"), "_id", PAGE, f -> {
            JsonObject v = followView(f, r.user);
            User shown = db.byId.get(f.get(followers ? "followerId" : "followeeId").getAsInt());
            v.add("reqUserFollowReq", shown == r.user ? null : followRef(followOf(r.user, shown)));
            return v;
        });
    }

    /** Approves a request to follow the signed-in user; the id is the request's, or the requester's. */
    private Object approve(Req r) {
        String id = r.param("id");
        JsonObject f = db.follows.get(id);
        if (f == null) {
            User requester = db.bySocialId(id);
            f = followOf(requester, r.user);
        }
        if (f == null || f.get("followeeId").getAsInt() != r.user.id) throw Backend.notFound("follow request " + id);
        if (!"approved".equals(text(f, "status"))) {
            f.addProperty("status", "approved");
            f.addProperty("updatedAt", db.nowIso());
            User follower = db.byId.get(f.get("followerId").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("followerSocialId", follower.socialId);
            data.addProperty("followeeSocialId", r.user.socialId);
            data.addProperty("followerTsId", follower.id);
            data.addProperty("followeeTsId", r.user.id);
            data.add("followRequestId", f.get("_id"));
            notify(follower, r.user, "follow_request_approve", data, name(r.user) + " accepted your follow request");
        }
        return followView(f, r.user);
    }

    /** Follows a user: at once if their profile is public, else as a request they must approve. */
    private Object follow(Req r) {
        String followeeId = text(r.obj(), "followeeUserId");
        if (followeeId == null) throw new HttpError(400, "followeeUserId is required");
        User followee = db.bySocialId(followeeId);
        if (followee == r.user) throw new HttpError(400, "a user cannot follow themselves");
        JsonObject f = followOf(r.user, followee);
        if (f != null) return followView(f, r.user);
        f = new JsonObject();
        f.addProperty("_id", db.newObjectId());
        f.addProperty("followerId", r.user.id);
        f.addProperty("followeeId", followee.id);
        f.addProperty("status", followee.isPrivate() ? "pending" : "approved");
        String now = db.nowIso();
        f.addProperty("createdAt", now);
        f.addProperty("updatedAt", now);
        db.follows.put(f.get("_id").getAsString(), f);
        JsonObject data = new JsonObject();
        data.addProperty("followerSocialId", r.user.socialId);
        data.addProperty("followeeSocialId", followee.socialId);
        data.addProperty("followerTsId", r.user.id);
        data.addProperty("followeeTsId", followee.id);
        data.add("followRequestId", f.get("_id"));
        boolean pending = followee.isPrivate();
        notify(followee, r.user, pending ? "follow_request_create" : "started_following", data,
                name(r.user) + (pending ? " asked to follow you" : " started following you"));
        return followView(f, r.user);
    }

    /**
     * Ends a follow or withdraws or declines a request. The id is the follow's own id, or another
     * user's id: then the viewer's follow of that user, else that user's follow of the viewer.
     */
    private Object unfollow(Req r) {
        String id = r.param("id");
        JsonObject f = db.follows.get(id);
        if (f != null && f.get("followerId").getAsInt() != r.user.id && f.get("followeeId").getAsInt() != r.user.id) f = null;
        if (f == null) {
            User other = db.bySocialId(id);
            f = followOf(r.user, other) != null ? followOf(r.user, other) : followOf(other, r.user);
        }
        if (f == null) throw Backend.notFound("follow " + id);
        db.follows.remove(f.get("_id").getAsString());
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Notifications

    private static String name(User u) {
        return text(u.profile, "name") != null ? text(u.profile, "name") : "Someone";
    }

    private static JsonObject postData(JsonObject post) {
        JsonObject data = new JsonObject();
        data.add("postId", post.get("_id"));
        data.add("postType", post.get("type"));
        return data;
    }

    private void notify(User to, User actor, String type, JsonObject data, String title) {
        if (to == null || to == actor) return;
        JsonObject n = new JsonObject();
        n.addProperty("_id", db.newObjectId());
        n.addProperty("userId", to.socialId);
        n.addProperty("recipientId", to.id);
        n.addProperty("actingUserId", actor.id);
        n.addProperty("type", type);
        JsonObject payload = data.deepCopy();
        payload.addProperty("title", title);
        payload.add("notificationId", n.get("_id"));
        n.add("data", payload);
        n.addProperty("isRead", false);
        String now = db.nowIso();
        n.addProperty("createdAt", now);
        n.addProperty("updatedAt", now);
        db.notifications.put(n.get("_id").getAsString(), n);
    }

    private JsonObject notificationView(JsonObject n, User viewer) {
        JsonObject v = n.deepCopy();
        v.remove("recipientId");
        v.add("actingUser", feedUser(db.byId.get(v.remove("actingUserId").getAsInt()), viewer));
        return v;
    }

    /** Newest first: a page after a cursor, or with lastSyncDateTime all that came since. */
    private Object notifications(Req r) {
        List<JsonObject> mine = Db.newestFirst(Db.filter(db.notifications.values(), n -> n.get("recipientId").getAsInt() == r.user.id));
        String since = r.queryParam("lastSyncDateTime");
        if (since != null) {
            long t = Db.millis(since);
            mine = Db.filter(mine, n -> Db.millis(n, "createdAt") > t);
            return Db.pageAfter(mine, null, "_id", Integer.MAX_VALUE, n -> notificationView(n, r.user));
        }
        return Db.pageAfter(mine, r.queryParam("after"), "_id", PAGE, n -> notificationView(n, r.user));
    }

    private Object updateNotification(Req r) {
        JsonObject n = db.notifications.get(r.param("notificationId"));
        if (n == null || n.get("recipientId").getAsInt() != r.user.id) throw Backend.notFound("notification " + r.param("notificationId"));
        JsonElement read = r.obj().get("isRead");
        if (read != null && !read.isJsonNull()) n.addProperty("isRead", read.getAsBoolean());
        db.touch(n);
        return null;
    }
}
