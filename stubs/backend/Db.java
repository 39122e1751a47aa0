package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The back-end's state in memory: users and their records, the social graph, and the seed data.
 * Callers hold the lock of this object.
 */
final class Db {
    static final int PAGE = 20;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final Seed seed = new Seed();
    final Map<String, User> bySub = new LinkedHashMap<>();
    final Map<Integer, User> byId = new LinkedHashMap<>();
    final Map<String, JsonObject> posts = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, JsonObject> likes = new LinkedHashMap<>();
    final Map<String, JsonObject> follows = new LinkedHashMap<>();
    final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    /** Purchase tokens already verified, with the id of the user they belong to. */
    final Map<String, Integer> receipts = new HashMap<>();
    /** The user pool ids of deleted accounts, whose tokens no longer name a user. */
    final Set<String> deletedSubs = new HashSet<>();
    private int nextId;
    private long nextObjectId;
    private long lastTime;

    /** A user and what they have written, one collection a kind (stash, routines, ...). */
    static final class User {
        final int id;
        final String sub;
        final String socialId;
        final JsonObject profile = new JsonObject();
        final Map<String, Coll> colls = new LinkedHashMap<>();
        /** What the account kept in the app's older version, not yet moved over (null if none). */
        JsonObject legacy;

        User(int id, String sub, String socialId) {
            this.id = id;
            this.sub = sub;
            this.socialId = socialId;
        }

        Coll coll(String name) {
            return colls.computeIfAbsent(name, k -> new Coll());
        }

        boolean isPrivate() {
            return profile.has("visibility") && "private".equals(profile.get("visibility").getAsString());
        }
    }

    /** Records of one kind, by id, and the ids deleted with the time of deletion. */
    static final class Coll {
        final Map<Integer, JsonObject> items = new LinkedHashMap<>();
        final Map<Integer, Long> deleted = new LinkedHashMap<>();

        JsonObject get(int id) {
            JsonObject o = items.get(id);
            if (o == null) throw Backend.notFound("record " + id);
            return o;
        }
    }

    Db() {
        clear();
    }

    void clear() {
        bySub.clear();
        byId.clear();
        posts.clear();
        comments.clear();
        likes.clear();
        follows.clear();
        notifications.clear();
        receipts.clear();
        deletedSubs.clear();
        nextId = 1000;
        nextObjectId = 0;
    }

    // ---------------------------------------------------------------------------------------------
    // Ids and time

    int newId() {
        return ++nextId;
    }

    /** A 24-digit hexadecimal id, the form the social service gives its records. */
    String newObjectId() {
        return String.format("%024x", ++nextObjectId);
    }

    /** The current time in milliseconds, strictly later than any time handed out before. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    String nowIso() {
        return iso(now());
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    /** Reads an ISO-8601 date-time (or date, or epoch milliseconds) as the client sends it. */
    static long millis(String text) {
        String t = text.trim().replace(' ', '+');
        try {
            return OffsetDateTime.parse(t).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return Instant.parse(t).toEpochMilli();
            } catch (DateTimeParseException e2) {
                try {
                    return LocalDate.parse(t.substring(0, Math.min(10, t.length())))
                            .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                } catch (DateTimeParseException e3) {
                    try {
                        return Long.parseLong(t);
                    } catch (NumberFormatException e4) {
                        throw new Backend.HttpError(400, "not a date-time: " + text);
                    }
                }
            }
        }
    }

    static long millis(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? millis(o.get(field).getAsString()) : 0;
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    /** The user the token names; the first request of a new user pool account creates the profile. */
    User user(JsonObject claims) {
        String sub = claims.get("sub").getAsString();
        User u = bySub.get(sub);
        if (u != null) return u;
        if (deletedSubs.contains(sub)) throw Backend.notFound("user " + sub); // a deleted account stays gone
        u = new User(newId(), sub, newObjectId());
        String now = nowIso();
        JsonObject p = u.profile;
        p.addProperty("email", text(claims, "email"));
        p.addProperty("name", text(claims, "name"));
        p.addProperty("cognitoId", sub);
        p.addProperty("cognitoUsername", text(claims, "cognito:username"));
        p.addProperty("firebaseUID", sub);
        p.addProperty("authProvider", "cognito");
        p.addProperty("visibility", "public");
        p.addProperty("confirmed", true);
        for (JsonElement e : seed.legacyAccounts) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(text(claims, "email"))) {
                u.legacy = e.getAsJsonObject();
            }
        }
        p.addProperty("hasMigrated", u.legacy == null);
        p.addProperty("hasMigratedProducts", u.legacy == null);
        p.addProperty("createdAt", now);
        p.addProperty("updatedAt", now);
        bySub.put(sub, u);
        byId.put(u.id, u);
        return u;
    }

    User byTsId(int id) {
        User u = byId.get(id);
        if (u == null) throw Backend.notFound("user " + id);
        return u;
    }

    User bySocialId(String socialId) {
        for (User u : byId.values()) if (u.socialId.equals(socialId)) return u;
        throw Backend.notFound("user " + socialId);
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // ---------------------------------------------------------------------------------------------
    // Collections

    /** Stores a new record: gives it an id (unless it has one) and its creation time. */
    JsonObject insert(Coll c, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId());
        String now = nowIso();
        o.addProperty("createdAt", now);
        o.addProperty("updatedAt", now);
        int id = o.get("id").getAsInt();
        c.deleted.remove(id);
        c.items.put(id, o);
        return o;
    }

    JsonObject touch(JsonObject o) {
        o.addProperty("updatedAt", nowIso());
        return o;
    }

    JsonObject remove(Coll c, int id) {
        JsonObject o = c.get(id);
        c.items.remove(id);
        c.deleted.put(id, now());
        return o;
    }

    /** A page of records created before the cursor (all, if none), newest first. */
    static List<JsonObject> pageBefore(Coll c, String beforeCreatedAt) {
        long before = beforeCreatedAt == null ? Long.MAX_VALUE : millis(beforeCreatedAt);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(c.items.values())) {
            if (millis(o, "createdAt") < before) out.add(o);
            if (out.size() == PAGE) break;
        }
        return out;
    }

    /** {data, deletedDataIds}: what changed and what was deleted since lastSyncDateTime. */
    static JsonObject sync(Coll c, String lastSyncDateTime, Function<JsonObject, JsonElement> view) {
        long since = lastSyncDateTime == null ? 0 : millis(lastSyncDateTime);
        JsonArray data = new JsonArray();
        for (JsonObject o : c.items.values()) if (millis(o, "updatedAt") > since) data.add(view.apply(o));
        JsonArray deleted = new JsonArray();
        c.deleted.forEach((id, at) -> {
            if (at > since) deleted.add(id);
        });
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("deletedDataIds", deleted);
        return out;
    }

    static List<JsonObject> newestFirst(Iterable<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparingLong((JsonObject o) -> millis(o, "createdAt")).reversed());
        return list;
    }

    /**
     * {items, next}: the records after the one whose key is the cursor (from the first if none),
     * with next the key of the page's last record when more follow.
     */
    static JsonObject pageAfter(List<JsonObject> ordered, String after, String key, int size,
                                Function<JsonObject, JsonElement> view) {
        int start = 0;
        if (after != null) {
            for (int i = 0; i < ordered.size(); i++) {
                if (after.equals(ordered.get(i).get(key).getAsString())) start = i + 1;
            }
        }
        JsonArray items = new JsonArray();
        int end = Math.min(ordered.size(), start + size);
        for (int i = start; i < end; i++) items.add(view.apply(ordered.get(i)));
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("next", end < ordered.size() ? ordered.get(end - 1).get(key).getAsString() : null);
        return page;
    }

    static <T> List<T> filter(Iterable<T> items, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : items) if (keep.test(t)) out.add(t);
        return out;
    }

    /** Everything the server holds for a user, for a test to read. */
    JsonObject snapshot(User u) {
        JsonObject out = new JsonObject();
        out.addProperty("id", u.id);
        out.addProperty("socialId", u.socialId);
        out.add("profile", u.profile.deepCopy());
        u.colls.forEach((name, c) -> {
            JsonArray items = new JsonArray();
            c.items.values().forEach(o -> items.add(o.deepCopy()));
            out.add(name, items);
        });
        JsonArray own = new JsonArray();
        for (JsonObject p : posts.values()) if (p.get("ownerId").getAsInt() == u.id) own.add(p.deepCopy());
        out.add("posts", own);
        JsonArray follow = new JsonArray();
        for (JsonObject f : follows.values()) {
            if (f.get("followerId").getAsInt() == u.id || f.get("followeeId").getAsInt() == u.id) follow.add(f.deepCopy());
        }
        out.add("follows", follow);
        JsonArray liked = new JsonArray(), commented = new JsonArray();
        for (JsonObject l : likes.values()) if (l.get("userId").getAsInt() == u.id) liked.add(l.deepCopy());
        for (JsonObject c : comments.values()) if (c.get("userId").getAsInt() == u.id) commented.add(c.deepCopy());
        out.add("likes", liked);
        out.add("comments", commented);
        return out;
    }
}
