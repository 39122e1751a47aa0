package backend;

import static backend.Db.flag;
import static backend.Db.integer;
import static backend.Db.text;

import backend.Backend.HttpError;
import backend.Backend.Req;
import backend.Db.Coll;
import backend.Db.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Period;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** The endpoints of TroveAPI (mobile-apis.example). */
final class TroveApi {
    /** How long the skin analysis takes before its report is ready. */
    static final long ANALYSIS_MILLIS = 2000;
    private static final String STASH = "stash", REQUESTS = "requests", WISH_LIST = "wishList",
            ROUTINES = "routines", ROUTINE_LOGS = "routineLogs", REMINDERS = "reminders",
            QUESTIONNAIRES = "questionnaires", SELFIE_LOGS = "selfieLogs", ANALYSES = "skinAnalyses",
            SKIN_TYPE_QUIZZES = "skinTypeQuizzes", INSIGHT_BOOKMARKS = "insightBookmarks",
            ARTICLE_BOOKMARKS = "articleBookmarks";
    private static final List<String> STASH_FIELDS = Arrays.asList("price", "currency", "purchaseDate",
            "openDate", "pao", "expiryDate", "purchasePlace", "notes", "badNotes", "rating", "referenceUrl");
    private static final List<String> PROFILE_FIELDS = Arrays.asList("name", "username", "bio", "age",
            "skinType", "country", "visibility", "appVersion", "appBuild", "profilePhoto", "tzOffsetInSec",
            "gender", "timezone", "devRegToken", "client", "lang");

    private final Backend b;
    private final Db db;
    SocialApi social;

    TroveApi(Backend b) {
        this.b = b;
        this.db = b.db;
    }

    void register() {
        String m = Backend.MOBILE;
        // the user and the skin profile
        b.on("POST", m, "api/users/login", this::login);
        b.on("GET", m, "api/users/profile", r -> userView(r.user, true));
        b.on("PATCH", m, "api/users", this::updateProfile);
        b.on("DELETE", m, "api/users", r -> deleteUser(r.user));
        b.on("GET", m, "api/users/migrate", r -> migrate(r.user, "hasMigrated"));
        b.on("GET", m, "api/users/migrate/products", r -> migrate(r.user, "hasMigratedProducts"));
        b.on("GET", m, "api/users/{id}/public/profile", r -> userView(db.byTsId(r.intParam("id")), false));
        b.on("HEAD", m, "api/users/{username}/profile", this::usernameTaken);
        b.on("POST", m, "api/users/skingoals", r -> skinProfile(r, "skinGoal", null));
        b.on("PUT", m, "api/users/skingoals/{id}", r -> skinProfile(r, "skinGoal", r.intParam("id")));
        b.on("POST", m, "api/users/skinconcerns", r -> skinProfile(r, "skinConcern", null));
        b.on("PUT", m, "api/users/skinconcerns/{id}", r -> skinProfile(r, "skinConcern", r.intParam("id")));
        b.on("POST", m, "api/users/skintype/quizzes", this::skinTypeQuiz);
        // subscriptions
        b.on("GET", m, "api/subscriptions", this::plans);
        b.on("POST", m, "api/users/subscriptions/transactions/receipt_verification", this::verifyReceipt);
        // the catalogue
        b.on("GET", m, "api/skin_care_products/search", this::search);
        b.on("GET", m, "api/skin_care_products/{id}", r -> product(r.intParam("id")).deepCopy());
        // stash, product requests, wish list
        String stash = "api/users/skin_care_products/stash/items";
        b.on("GET", m, stash + "/synchronization", r -> Db.sync(r.user.coll(STASH), r.queryParam("lastSyncDateTime"), o -> stashView(r.user, o)));
        b.on("GET", m, stash, r -> list(r.user.coll(STASH), r, o -> stashView(r.user, o)));
        b.on("POST", m, stash, r -> stashView(r.user, saveStash(r.user, STASH, null, r.obj())));
        b.on("PUT", m, stash + "/{id}", r -> stashView(r.user, saveStash(r.user, STASH, r.intParam("id"), r.obj())));
        b.on("DELETE", m, stash + "/{id}", r -> delete(r.user, STASH, r.intParam("id")));
        b.on("GET", m, "api/users/{userId}/public/skin_care_products/stash/items", this::otherUserStash);
        String requests = "api/users/v2/skin_care_products/requests";
        b.on("GET", m, requests + "/synchronization", r -> Db.sync(r.user.coll(REQUESTS), r.queryParam("lastSyncDateTime"), o -> stashView(r.user, o)));
        b.on("GET", m, requests, r -> list(r.user.coll(REQUESTS), r, o -> stashView(r.user, o)));
        b.on("POST", m, requests, r -> stashView(r.user, saveStash(r.user, REQUESTS, null, r.obj())));
        b.on("PUT", m, requests + "/{id}", r -> stashView(r.user, saveStash(r.user, REQUESTS, r.intParam("id"), r.obj())));
        b.on("DELETE", m, requests + "/{id}", r -> delete(r.user, REQUESTS, r.intParam("id")));
        String wishList = "api/users/skin_care_products/wish_list/items";
        b.on("GET", m, wishList + "/synchronization", r -> Db.sync(r.user.coll(WISH_LIST), r.queryParam("lastSyncDateTime"), this::wishView));
        b.on("GET", m, wishList, r -> list(r.user.coll(WISH_LIST), r, this::wishView));
        b.on("POST", m, wishList, this::addToWishList);
        b.on("DELETE", m, wishList + "/{id}", r -> delete(r.user, WISH_LIST, r.intParam("id")));
        // routines and their logs
        String routines = "api/users/v3/skin_care_routines";
        b.on("GET", m, routines + "/synchronization", r -> Db.sync(r.user.coll(ROUTINES), r.queryParam("lastSyncDateTime"), o -> routineView(r.user, o)));
        b.on("GET", m, routines, r -> list(r.user.coll(ROUTINES), r, o -> routineView(r.user, o)));
        b.on("POST", m, routines, r -> routineView(r.user, saveRoutine(r.user, null, r.obj())));
        b.on("PUT", m, routines + "/{id}", r -> routineView(r.user, saveRoutine(r.user, r.intParam("id"), r.obj())));
        b.on("DELETE", m, routines + "/{id}", r -> delete(r.user, ROUTINES, r.intParam("id")));
        b.on("GET", m, "api/users/{userId}/v3/public/skin_care_routines", this::otherUserRoutines);
        String logs = "api/users/v4/skin_care_routines/log";
        b.on("GET", m, logs + "/synchronization", r -> Db.sync(r.user.coll(ROUTINE_LOGS), r.queryParam("lastSyncDateTime"), o -> o));
        b.on("GET", m, logs, r -> list(r.user.coll(ROUTINE_LOGS), r, o -> o));
        b.on("POST", m, logs, this::addRoutineLog);
        b.on("DELETE", m, "api/users/skin_care_routines/log/{id}", r -> delete(r.user, ROUTINE_LOGS, r.intParam("id")));
        // daily reminders
        b.on("GET", m, "api/users/daily_reminders", r -> array(r.user.coll(REMINDERS).items.values(), o -> o));
        b.on("POST", m, "api/users/daily_reminders", r -> saveReminder(r.user, null, r.obj()));
        b.on("PUT", m, "api/users/daily_reminders/{id}", r -> saveReminder(r.user, r.intParam("id"), r.obj()));
        // questionnaires
        b.on("GET", m, "api/questionnaires", r -> questionnaire(r.queryParam("category")).deepCopy());
        String answers = "api/users/questionnaires";
        b.on("GET", m, answers + "/synchronization", r -> Db.sync(r.user.coll(QUESTIONNAIRES), r.queryParam("lastSyncDateTime"), this::answersView));
        b.on("GET", m, answers, r -> list(r.user.coll(QUESTIONNAIRES), r, this::answersView));
        b.on("POST", m, answers, r -> answersView(saveAnswers(r.user, null, r.obj())));
        b.on("PATCH", m, answers + "/{id}", r -> answersView(saveAnswers(r.user, r.intParam("id"), r.obj())));
        b.on("DELETE", m, answers + "/{id}", r -> delete(r.user, QUESTIONNAIRES, r.intParam("id")));
        // selfie logs
        b.on("GET", m, "api/users/selfielogs/synchronization", r -> Db.sync(r.user.coll(SELFIE_LOGS), r.queryParam("lastSyncDateTime"), o -> o));
        b.on("GET", m, "api/users/selfielogs", r -> list(r.user.coll(SELFIE_LOGS), r, o -> o));
        b.on("POST", m, "api/users/selfielogs", this::addSelfieLog);
        b.on("DELETE", m, "api/users/selfielogs/{selfieLogId}/images/{id}", this::deleteSelfiePhoto);
        // skin health analysis
        String analyses = "api/users/skin_health_analysis";
        b.on("GET", m, analyses + "/synchronization", r -> Db.sync(settle(r.user), r.queryParam("lastSyncDateTime"), o -> o));
        b.on("GET", m, analyses, r -> list(settle(r.user), r, o -> o));
        b.on("GET", m, analyses + "/{id}", r -> settle(r.user).get(r.intParam("id")));
        b.on("POST", m, analyses, this::submitAnalysis);
        b.on("DELETE", m, analyses + "/{id}", r -> delete(r.user, ANALYSES, r.intParam("id")));
        // insights and their bookmarks
        String insightBookmarks = "api/users/insights/bookmark";
        b.on("GET", m, insightBookmarks + "/synchronization", r -> Db.sync(r.user.coll(INSIGHT_BOOKMARKS), r.queryParam("lastSyncDateTime"), o -> insightBookmarkView(r.user, o)));
        b.on("GET", m, insightBookmarks, r -> bookmarkPage(r, INSIGHT_BOOKMARKS, o -> insightBookmarkView(r.user, o)));
        b.on("POST", m, insightBookmarks, r -> bookmark(r.user, INSIGHT_BOOKMARKS, "insightId", insight(r.user, integer(r.obj(), "insightId"))));
        b.on("DELETE", m, insightBookmarks + "/{id}", r -> delete(r.user, INSIGHT_BOOKMARKS, r.intParam("id")));
        b.on("GET", m, "api/users/insights", this::insights);
        b.on("GET", m, "api/users/insights/{id}", r -> insight(r.user, r.intParam("id")));
        // articles and their bookmarks (a bookmark's id is its article's id)
        b.on("GET", m, "api/articles", this::articles);
        b.on("GET", m, "api/articles/{id}", r -> article(r.intParam("id")).deepCopy());
        String articleBookmarks = "api/users/articles/bookmark";
        b.on("GET", m, articleBookmarks + "/synchronization", r -> Db.sync(r.user.coll(ARTICLE_BOOKMARKS), r.queryParam("lastSyncDateTime"), this::articleBookmarkView));
        b.on("GET", m, articleBookmarks, r -> bookmarkPage(r, ARTICLE_BOOKMARKS, this::articleBookmarkView));
        b.on("POST", m, articleBookmarks, r -> bookmark(r.user, ARTICLE_BOOKMARKS, "articleId", article(integer(r.obj(), "articleId"))));
        b.on("DELETE", m, articleBookmarks + "/{id}", r -> delete(r.user, ARTICLE_BOOKMARKS, r.intParam("id")));
    }

    // ---------------------------------------------------------------------------------------------
    // Shared forms

    private static JsonArray array(Iterable<JsonObject> items, Function<JsonObject, JsonElement> view) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(view.apply(o));
        return out;
    }

    private static JsonArray list(Coll c, Req r, Function<JsonObject, JsonElement> view) {
        return array(Db.pageBefore(c, r.queryParam("beforeCreatedAt")), view);
    }

    private Object delete(User u, String coll, int id) {
        db.remove(u.coll(coll), id);
        social.removePosts(coll + ":" + id);
        return null;
    }

    /** Sets the fields to the body's, removing those the body does not have. */
    private static void copy(JsonObject from, JsonObject to, List<String> fields) {
        for (String f : fields) {
            JsonElement e = from.get(f);
            if (e == null || e.isJsonNull()) to.remove(f);
            else to.add(f, e.deepCopy());
        }
    }

    /** Sets the fields the body has, leaving the others as they are. */
    private static void merge(JsonObject from, JsonObject to, List<String> fields) {
        for (String f : fields) {
            if (from.has(f) && !from.get(f).isJsonNull()) to.add(f, from.get(f).deepCopy());
        }
    }

    private static JsonObject required(JsonObject body, String field) {
        if (!body.has(field) || body.get(field).isJsonNull()) throw new HttpError(400, field + " is required");
        return body;
    }

    /** Gives an id to a photo that has none. */
    private JsonElement photo(JsonElement e) {
        if (e != null && e.isJsonObject() && (integer(e.getAsJsonObject(), "id") == null
                || integer(e.getAsJsonObject(), "id") == 0)) {
            e.getAsJsonObject().addProperty("id", db.newId());
        }
        return e;
    }

    // ---------------------------------------------------------------------------------------------
    // The user

    JsonObject userView(User u, boolean own) {
        JsonObject v = u.profile.deepCopy();
        v.addProperty("id", u.id);
        if (!own) {
            for (String f : new String[]{"email", "devRegToken", "subscription"}) v.remove(f);
        }
        JsonObject stats = new JsonObject();
        int morning = 0, evening = 0;
        for (JsonObject a : u.coll(QUESTIONNAIRES).items.values()) {
            if ("skinlog".equals(text(a, "category"))) morning++;
            else evening++;
        }
        stats.addProperty("totalMorningLogs", morning);
        stats.addProperty("totalEveningLogs", evening);
        stats.addProperty("totalRoutineLogs", u.coll(ROUTINE_LOGS).items.size());
        stats.addProperty("totalRoutinesCreated", u.coll(ROUTINES).items.size());
        v.add("stats", stats);
        return v;
    }

    private Object login(Req r) {
        JsonObject body = r.obj();
        merge(body, r.user.profile, Arrays.asList("client", "timezone", "tzOffsetInSec", "lang", "appVersion", "appBuild"));
        db.touch(r.user.profile);
        return userView(r.user, true);
    }

    private Object updateProfile(Req r) {
        JsonObject body = r.obj();
        String username = text(body, "username");
        if (username != null) {
            for (User other : db.byId.values()) {
                if (other != r.user && username.equalsIgnoreCase(text(other.profile, "username"))) {
                    throw new HttpError(409, "username " + username + " is taken");
                }
            }
        }
        merge(body, r.user.profile, PROFILE_FIELDS);
        photo(r.user.profile.get("profilePhoto"));
        db.touch(r.user.profile);
        return userView(r.user, true);
    }

    /** Answers 200 when a user has the username, 404 when it is free. */
    private Object usernameTaken(Req r) {
        for (User u : db.byId.values()) {
            if (r.param("username").equalsIgnoreCase(text(u.profile, "username"))) return new JsonObject();
        }
        throw Backend.notFound("user " + r.param("username"));
    }

    private Object deleteUser(User u) {
        social.removeUser(u);
        db.bySub.remove(u.sub);
        db.byId.remove(u.id);
        db.deletedSubs.add(u.sub);
        db.receipts.values().removeIf(id -> id == u.id);
        return null;
    }

    /** Moves what the account kept in the older app: stash items, or (products) the products added by hand. */
    private Object migrate(User u, String flag) {
        if (u.legacy != null && !flag(u.profile, flag)) {
            boolean products = flag.equals("hasMigratedProducts");
            for (JsonElement e : u.legacy.getAsJsonArray(products ? "products" : "stash")) {
                JsonObject item = saveStash(u, products ? REQUESTS : STASH, null, e.getAsJsonObject());
                social.removePosts(STASH + ":" + item.get("id"));
            }
        }
        u.profile.addProperty(flag, true);
        db.touch(u.profile);
        JsonObject ok = new JsonObject();
        ok.addProperty("ok", true);
        return ok;
    }

    /** Adds (id null) or replaces the user's skin goal or skin concern. */
    private Object skinProfile(Req r, String field, Integer id) {
        JsonObject body = r.obj().deepCopy();
        JsonObject old = r.user.profile.has(field) ? r.user.profile.getAsJsonObject(field) : null;
        String now = db.nowIso();
        if (id == null) {
            body.addProperty("id", db.newId());
            body.addProperty("createdAt", now);
        } else {
            if (old == null || old.get("id").getAsInt() != id) throw Backend.notFound(field + " " + id);
            body.addProperty("id", id);
            body.add("createdAt", old.get("createdAt"));
        }
        body.addProperty("updatedAt", now);
        r.user.profile.add(field, body);
        db.touch(r.user.profile);
        return body;
    }

    /** Works out the skin type from the quiz answers and makes it the user's. */
    private Object skinTypeQuiz(Req r) {
        JsonObject q = required(r.obj(), "skinDescription").deepCopy();
        String base;
        switch (text(q, "skinDescription")) {
            case "tight_flaky": base = "dry"; break;
            case "shiny_tight": base = "combination"; break;
            case "shiny_pores": base = "oily"; break;
            default: base = "normal";
        }
        boolean reactsToSun = "reddens".equals(text(q, "sunExposureReaction")) || "burns".equals(text(q, "sunExposureReaction"));
        boolean sensitive = "often".equals(text(q, "newProductReaction"))
                || (reactsToSun && "very_often".equals(text(q, "tightnessFreq")));
        String result = !sensitive ? base : base.equals("normal") ? "sensitive" : base + "_sensitive";
        q.addProperty("result", result);
        q.addProperty("userId", r.user.id);
        q.remove("id");
        db.insert(r.user.coll(SKIN_TYPE_QUIZZES), q);
        r.user.profile.addProperty("skinType", result);
        db.touch(r.user.profile);
        return q;
    }

    // ---------------------------------------------------------------------------------------------
    // Subscriptions

    private Object plans(Req r) {
        String platform = r.queryParam("platform");
        JsonArray out = new JsonArray();
        for (JsonElement e : db.seed.plans) {
            JsonObject p = e.getAsJsonObject();
            if (platform != null && !platform.equals(text(p, "platform"))) continue;
            JsonObject v = new JsonObject();
            v.add("id", p.get("id"));
            v.add("productId", p.get("productId"));
            out.add(v);
        }
        return out;
    }

    /** Records a store purchase: the plan must exist for the platform and the token be new to others. */
    private Object verifyReceipt(Req r) {
        JsonObject body = r.obj();
        String productId = text(body, "productId"), token = text(body, "purchaseToken");
        String platform = text(body, "platform") == null ? "android" : text(body, "platform");
        if (token == null || token.isEmpty()) throw new HttpError(400, "purchaseToken is required");
        if (text(body, "packageName") == null) throw new HttpError(400, "packageName is required");
        JsonObject plan = null;
        for (JsonElement e : db.seed.plans) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("productId").getAsString().equals(productId) && platform.equals(text(p, "platform"))) plan = p;
        }
        if (plan == null) throw new HttpError(400, "unknown product " + productId + " for " + platform);
        Integer owner = db.receipts.get(token);
        if (owner != null && owner != r.user.id) throw new HttpError(409, "the purchase belongs to another account");
        JsonObject current = r.user.profile.has("subscription") ? r.user.profile.getAsJsonObject("subscription") : null;
        if (current != null && token.equals(text(current, "transactionId"))) return current;
        long now = db.now();
        ZonedDateTime start = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC);
        JsonObject s = new JsonObject();
        s.addProperty("id", db.newId());
        s.addProperty("userId", r.user.id);
        s.addProperty("productId", productId);
        s.addProperty("startDate", Db.iso(now));
        s.addProperty("endDate", Db.iso(start.plus(Period.parse(text(plan, "period"))).toInstant().toEpochMilli()));
        s.addProperty("transactionId", token);
        s.addProperty("createdAt", Db.iso(now));
        s.addProperty("updatedAt", Db.iso(now));
        db.receipts.put(token, r.user.id);
        r.user.profile.add("subscription", s);
        db.touch(r.user.profile);
        return s;
    }

    // ---------------------------------------------------------------------------------------------
    // The catalogue

    JsonObject product(Integer id) {
        JsonObject p = id == null ? null : db.seed.products.get(id);
        if (p == null) throw Backend.notFound("product " + id);
        return p;
    }

    /** A catalogue product as lists show it, without ingredients and attributes. */
    JsonObject productSummary(int id) {
        JsonObject p = product(id);
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "name", "imageUrl", "createdAt", "updatedAt", "categories", "brand", "benefits"}) {
            v.add(f, p.get(f).deepCopy());
        }
        return v;
    }

    private Object search(Req r) {
        String name = r.queryParam("name") == null ? "" : r.queryParam("name").toLowerCase();
        Integer brandId = r.queryParam("brandId") == null ? null : Integer.valueOf(r.queryParam("brandId"));
        JsonArray brands = new JsonArray(), products = new JsonArray();
        for (JsonObject brand : db.seed.brands.values()) {
            boolean match = brandId != null ? brand.get("id").getAsInt() == brandId
                    : brand.get("name").getAsString().toLowerCase().contains(name);
            if (match) brands.add(brand.deepCopy());
        }
        for (JsonObject p : db.seed.products.values()) {
            JsonObject brand = p.getAsJsonObject("brand");
            boolean match = (brandId == null || brand.get("id").getAsInt() == brandId)
                    && (p.get("name").getAsString().toLowerCase().contains(name)
                    || brand.get("name").getAsString().toLowerCase().contains(name));
            if (match) products.add(productSummary(p.get("id").getAsInt()));
        }
        JsonObject out = new JsonObject();
        out.add("brands", brands);
        out.add("products", products);
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Stash, product requests (products added by hand) and wish list

    /**
     * Adds (id null) or replaces a stash item or product request. Photos: the stored ones, less
     * deletedImagesIds, plus newImages and any photo of the body that has no id yet.
     */
    private JsonObject saveStash(User u, String coll, Integer id, JsonObject body) {
        Coll c = u.coll(coll);
        JsonObject item = id == null ? new JsonObject() : c.get(id).deepCopy();
        if (coll.equals(STASH)) {
            Integer productId = integer(body, "skinCareProductId");
            if (productId == null && body.has("skinCareProduct") && body.get("skinCareProduct").isJsonObject()) {
                productId = integer(body.getAsJsonObject("skinCareProduct"), "id");
            }
            if (productId == null && id == null) throw new HttpError(400, "skinCareProductId is required");
            if (productId != null) item.addProperty("skinCareProductId", product(productId).get("id").getAsInt());
        } else {
            if (text(body, "name") == null) throw new HttpError(400, "name is required");
            item.addProperty("name", text(body, "name"));
            item.addProperty("brandName", text(body, "brandName"));
        }
        copy(body, item, STASH_FIELDS);
        Set<Integer> deleted = new HashSet<>();
        if (body.has("deletedImagesIds") && body.get("deletedImagesIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("deletedImagesIds")) deleted.add(e.getAsInt());
        }
        JsonArray images = new JsonArray();
        if (item.has("images")) {
            for (JsonElement e : item.getAsJsonArray("images")) {
                if (!deleted.contains(integer(e.getAsJsonObject(), "id"))) images.add(e);
            }
        }
        for (String f : new String[]{"images", "newImages"}) {
            if (!body.has(f) || !body.get(f).isJsonArray()) continue;
            for (JsonElement e : body.getAsJsonArray(f)) {
                Integer imageId = e.isJsonObject() ? integer(e.getAsJsonObject(), "id") : null;
                if (e.isJsonObject() && (imageId == null || imageId == 0 || f.equals("newImages"))) {
                    JsonObject image = e.getAsJsonObject().deepCopy();
                    image.addProperty("id", db.newId());
                    images.add(image);
                }
            }
        }
        item.add("images", images);
        item.addProperty("userId", u.id);
        if (id != null) {
            c.items.put(id, item);
            return db.touch(item);
        }
        db.insert(c, item);
        if (coll.equals(STASH)) {
            JsonArray products = new JsonArray();
            products.add(feedProduct(item, "global"));
            social.post(u, "stash_item_global", STASH + ":" + item.get("id"), products, null);
        }
        return item;
    }

    /** A stash item (or product request) with its catalogue product. */
    JsonObject stashView(User u, JsonObject item) {
        JsonObject v = item.deepCopy();
        Integer productId = integer(item, "skinCareProductId");
        if (productId != null) {
            v.add("skinCareProduct", productSummary(productId));
            v.addProperty("type", "skin_care_product");
        } else {
            v.addProperty("type", "manual");
        }
        return v;
    }

    /** A product as a feed post names it. */
    private JsonObject feedProduct(JsonObject item, String type) {
        JsonObject v = new JsonObject();
        v.addProperty("_id", db.newObjectId());
        v.add("tsId", item.get("id"));
        v.addProperty("type", type);
        Integer productId = integer(item, "skinCareProductId");
        if (productId != null) {
            JsonObject p = product(productId);
            v.addProperty("skinCareProductId", productId);
            v.add("name", p.get("name"));
            v.add("imageUrl", p.get("imageUrl"));
            v.add("brandName", p.getAsJsonObject("brand").get("name"));
        } else {
            v.add("name", item.get("name"));
            v.add("brandName", item.get("brandName"));
        }
        return v;
    }

    private Object addToWishList(Req r) {
        JsonObject body = r.obj();
        Integer productId = integer(body, "skinCareProductId");
        if (productId == null && body.has("skinCareProduct") && body.get("skinCareProduct").isJsonObject()) {
            productId = integer(body.getAsJsonObject("skinCareProduct"), "id");
        }
        if (productId == null) throw new HttpError(400, "skinCareProductId is required");
        product(productId);
        for (JsonObject o : r.user.coll(WISH_LIST).items.values()) {
            if (o.get("skinCareProductId").getAsInt() == productId) return wishView(o);
        }
        JsonObject item = new JsonObject();
        item.addProperty("userId", r.user.id);
        item.addProperty("skinCareProductId", productId);
        db.insert(r.user.coll(WISH_LIST), item);
        JsonArray products = new JsonArray();
        products.add(feedProduct(item, "global"));
        social.post(r.user, "wish_list_item", WISH_LIST + ":" + item.get("id"), products, null);
        return wishView(item);
    }

    private JsonObject wishView(JsonObject item) {
        JsonObject v = item.deepCopy();
        JsonObject p = productSummary(item.get("skinCareProductId").getAsInt());
        p.addProperty("type", "skin_care_product");
        v.add("skinCareProduct", p);
        return v;
    }

    private Object otherUserStash(Req r) {
        User owner = db.byTsId(r.intParam("userId"));
        List<JsonObject> items = social.canSee(r.user, owner)
                ? Db.newestFirst(owner.coll(STASH).items.values()) : new ArrayList<>();
        return Db.pageAfter(items, r.queryParam("after"), "id", Db.PAGE, o -> stashView(owner, o));
    }

    // ---------------------------------------------------------------------------------------------
    // Routines and routine logs

    /**
     * Adds (id null) or replaces a routine. A step names its product by catalogue id (the user's
     * stash item of that product) or by the id of the user's product request; steps and the alarm
     * keep their ids when the body carries ids the routine already has.
     */
    private JsonObject saveRoutine(User u, Integer id, JsonObject body) {
        Coll c = u.coll(ROUTINES);
        JsonObject routine = id == null ? new JsonObject() : c.get(id).deepCopy();
        required(body, "timeOfDay");
        routine.addProperty("name", text(body, "name"));
        routine.add("timeOfDay", body.get("timeOfDay"));
        routine.add("activeDaysOfWeek", body.has("activeDaysOfWeek") ? body.get("activeDaysOfWeek").deepCopy() : new JsonArray());
        Map<Integer, JsonObject> oldSteps = new LinkedHashMap<>();
        if (routine.has("steps")) {
            for (JsonElement e : routine.getAsJsonArray("steps")) oldSteps.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        JsonArray steps = new JsonArray();
        String now = db.nowIso();
        if (body.has("steps") && body.get("steps").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("steps")) {
                JsonObject in = e.getAsJsonObject();
                Integer stepId = integer(in, "id");
                JsonObject old = stepId == null ? null : oldSteps.get(stepId);
                JsonObject step = new JsonObject();
                step.addProperty("id", old != null ? stepId : db.newId());
                step.addProperty("name", text(in, "name"));
                step.add("order", in.get("order"));
                Integer productId = integer(in, "skinCareProductId"), requestId = integer(in, "userSkinCareProductRequestId");
                if (productId != null) step.addProperty("skinCareProductId", product(productId).get("id").getAsInt());
                if (requestId != null) step.addProperty("userSkinCareProductRequestId", u.coll(REQUESTS).get(requestId).get("id").getAsInt());
                step.addProperty("createdAt", old != null ? text(old, "createdAt") : now);
                step.addProperty("updatedAt", now);
                steps.add(step);
            }
        }
        routine.add("steps", steps);
        if (body.has("alarm") && body.get("alarm").isJsonObject()) {
            JsonObject in = body.getAsJsonObject("alarm");
            JsonObject old = routine.has("alarm") ? routine.getAsJsonObject("alarm") : null;
            JsonObject alarm = new JsonObject();
            alarm.addProperty("id", old != null ? old.get("id").getAsInt() : db.newId());
            alarm.addProperty("triggerTime", text(in, "triggerTime"));
            alarm.addProperty("createdAt", old != null ? text(old, "createdAt") : now);
            alarm.addProperty("updatedAt", now);
            routine.add("alarm", alarm);
        } else {
            routine.remove("alarm");
        }
        if (id == null) return db.insert(c, routine);
        c.items.put(id, routine);
        return db.touch(routine);
    }

    /** A routine with each step's stash item (the newest of its product) or product request. */
    JsonObject routineView(User u, JsonObject routine) {
        JsonObject v = routine.deepCopy();
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("steps")) steps.add(e.getAsJsonObject());
        steps.sort((a, z) -> Integer.compare(a.has("order") ? a.get("order").getAsInt() : 0, z.has("order") ? z.get("order").getAsInt() : 0));
        JsonArray sorted = new JsonArray();
        for (JsonObject step : steps) {
            Integer productId = integer(step, "skinCareProductId"), requestId = integer(step, "userSkinCareProductRequestId");
            if (productId != null) {
                for (JsonObject item : Db.newestFirst(u.coll(STASH).items.values())) {
                    if (productId.equals(integer(item, "skinCareProductId"))) {
                        step.add("userSkinCareProductStashItem", stashView(u, item));
                        break;
                    }
                }
            }
            if (requestId != null && u.coll(REQUESTS).items.containsKey(requestId)) {
                step.add("userSkinCareProductRequest", stashView(u, u.coll(REQUESTS).items.get(requestId)));
            }
            sorted.add(step);
        }
        v.add("steps", sorted);
        return v;
    }

    private Object otherUserRoutines(Req r) {
        User owner = db.byTsId(r.intParam("userId"));
        List<JsonObject> items = social.canSee(r.user, owner)
                ? Db.newestFirst(owner.coll(ROUTINES).items.values()) : new ArrayList<>();
        return Db.pageAfter(items, r.queryParam("after"), "id", Db.PAGE, o -> routineView(owner, o));
    }

    /** Logs a routine as done: the log keeps the routine and its completed steps as they were. */
    private Object addRoutineLog(Req r) {
        JsonObject body = r.obj();
        Integer routineId = integer(body, "skinCareRoutineId");
        if (routineId == null && body.has("skinCareRoutineData") && body.get("skinCareRoutineData").isJsonObject()) {
            routineId = integer(body.getAsJsonObject("skinCareRoutineData"), "id");
        }
        if (routineId == null) throw new HttpError(400, "skinCareRoutineId is required");
        JsonObject routine = routineView(r.user, r.user.coll(ROUTINES).get(routineId));
        Set<Integer> done = new HashSet<>();
        if (body.has("completedSkinCareRoutineStepIds") && body.get("completedSkinCareRoutineStepIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("completedSkinCareRoutineStepIds")) if (!e.isJsonNull()) done.add(e.getAsInt());
        }
        JsonArray completed = new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonElement e : routine.getAsJsonArray("steps")) {
            JsonObject step = e.getAsJsonObject();
            if (!done.contains(step.get("id").getAsInt())) continue;
            completed.add(step);
            if (step.has("userSkinCareProductStashItem")) products.add(feedProduct(step.getAsJsonObject("userSkinCareProductStashItem"), "global"));
            else if (step.has("userSkinCareProductRequest")) products.add(feedProduct(step.getAsJsonObject("userSkinCareProductRequest"), "manual"));
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", r.user.id);
        log.addProperty("skinCareRoutineId", routineId);
        log.addProperty("valueDate", text(body, "valueDate") != null ? text(body, "valueDate") : db.nowIso());
        JsonArray ids = new JsonArray();
        done.forEach(ids::add);
        log.add("completedSkinCareRoutineStepIds", ids);
        log.add("skinCareRoutineData", routine);
        log.add("completedSkinCareRoutineStepsData", completed);
        db.insert(r.user.coll(ROUTINE_LOGS), log);
        JsonObject name = new JsonObject();
        name.add("name", routine.get("name"));
        social.post(r.user, "routine_log", ROUTINE_LOGS + ":" + log.get("id"), products, name);
        return log;
    }

    // ---------------------------------------------------------------------------------------------
    // Daily reminders

    private Object saveReminder(User u, Integer id, JsonObject body) {
        Coll c = u.coll(REMINDERS);
        JsonObject reminder = id == null ? new JsonObject() : c.get(id);
        required(body, "type");
        copy(body, reminder, Arrays.asList("type", "triggerTime", "triggerDays", "isActive"));
        return id == null ? db.insert(c, reminder) : db.touch(reminder);
    }

    // ---------------------------------------------------------------------------------------------
    // Questionnaires (morning and evening logs)

    private JsonObject questionnaire(String category) {
        for (JsonElement e : db.seed.questionnaires) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("category").getAsString().equals(category) || q.get("id").getAsString().equals(category)) return q;
        }
        throw Backend.notFound("questionnaire " + category);
    }

    /** Adds (id null) or replaces the answers to a questionnaire; every answer must name one of its questions. */
    private JsonObject saveAnswers(User u, Integer id, JsonObject body) {
        Coll c = u.coll(QUESTIONNAIRES);
        JsonObject record = id == null ? new JsonObject() : c.get(id);
        JsonObject q;
        if (id == null) {
            q = questionnaire(String.valueOf(integer(required(body, "questionnaireId"), "questionnaireId")));
            record.add("questionnaireId", q.get("id"));
            record.add("category", q.get("category"));
            record.addProperty("valueDate", text(body, "valueDate") != null ? text(body, "valueDate") : db.nowIso());
            record.addProperty("userId", u.id);
        } else {
            q = questionnaire(record.get("questionnaireId").getAsString());
        }
        Set<Integer> questionIds = new HashSet<>();
        for (JsonElement g : q.getAsJsonArray("questions")) {
            for (JsonElement question : g.getAsJsonObject().getAsJsonArray("questions")) {
                questionIds.add(question.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonArray answers = body.has("answers") && body.get("answers").isJsonArray() ? body.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement a : answers) {
            int questionId = a.getAsJsonObject().get("questionId").getAsInt();
            if (!questionIds.contains(questionId)) throw new HttpError(400, "question " + questionId + " is not in questionnaire " + q.get("id"));
        }
        record.add("answers", answers.deepCopy());
        if (id != null) return db.touch(record);
        db.insert(c, record);
        String type = "skinlog".equals(text(record, "category")) ? "morning_log_create" : "evening_log_create";
        social.post(u, type, QUESTIONNAIRES + ":" + record.get("id"), null, null);
        return record;
    }

    /** The submission as the app reads it: the questionnaire with each question's selected answer. */
    private JsonObject answersView(JsonObject record) {
        JsonObject details = questionnaire(record.get("questionnaireId").getAsString()).deepCopy();
        Map<Integer, JsonObject> byQuestion = new LinkedHashMap<>();
        for (JsonElement a : record.getAsJsonArray("answers")) byQuestion.put(a.getAsJsonObject().get("questionId").getAsInt(), a.getAsJsonObject());
        for (JsonElement g : details.getAsJsonArray("questions")) {
            for (JsonElement question : g.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject answer = byQuestion.get(question.getAsJsonObject().get("id").getAsInt());
                if (answer != null) question.getAsJsonObject().add("selectedAnswer", answer.deepCopy());
            }
        }
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "category", "valueDate", "createdAt", "updatedAt", "userId"}) v.add(f, record.get(f));
        v.add("questionnaireDetails", details);
        return v;
    }

    // ---------------------------------------------------------------------------------------------
    // Selfie logs and skin health analysis

    private Object addSelfieLog(Req r) {
        JsonObject body = r.obj();
        JsonObject log = new JsonObject();
        boolean anyPhoto = false;
        for (String f : new String[]{"leftFaceImage", "rightFaceImage", "frontFaceImage", "neckImage"}) {
            if (body.has(f) && body.get(f).isJsonObject()) {
                log.add(f, photo(body.get(f).deepCopy()));
                anyPhoto = true;
            }
        }
        if (!anyPhoto) throw new HttpError(400, "a selfie log needs at least one photo");
        log.addProperty("notes", text(body, "notes"));
        log.addProperty("valueDate", text(body, "valueDate") != null ? text(body, "valueDate") : db.nowIso());
        log.addProperty("userId", r.user.id);
        return db.insert(r.user.coll(SELFIE_LOGS), log);
    }

    /** Removes one photo from a selfie log. */
    private Object deleteSelfiePhoto(Req r) {
        JsonObject log = r.user.coll(SELFIE_LOGS).get(r.intParam("selfieLogId"));
        for (String f : new String[]{"leftFaceImage", "rightFaceImage", "frontFaceImage", "neckImage"}) {
            if (log.has(f) && log.get(f).isJsonObject() && Integer.valueOf(r.intParam("id")).equals(integer(log.getAsJsonObject(f), "id"))) {
                log.remove(f);
                db.touch(log);
                return null;
            }
        }
        throw Backend.notFound("image " + r.intParam("id"));
    }

    private Object submitAnalysis(Req r) {
        JsonObject body = r.obj();
        if (!body.has("analysisImage") || !body.get("analysisImage").isJsonObject()) {
            throw new HttpError(400, "analysisImage is required");
        }
        if (!body.has("landMarksPoints") || !body.get("landMarksPoints").isJsonArray()
                || body.getAsJsonArray("landMarksPoints").size() == 0) {
            throw new HttpError(400, "landMarksPoints are required: no face was found");
        }
        JsonObject report = new JsonObject();
        report.addProperty("userId", r.user.id);
        report.addProperty("state", "in_progress");
        JsonObject images = new JsonObject();
        images.add("analysisImage", photo(body.get("analysisImage").deepCopy()));
        report.add("images", images);
        report.add("landMarksPoints", body.get("landMarksPoints").deepCopy());
        db.insert(r.user.coll(ANALYSES), report);
        return publicReport(report);
    }

    private static JsonObject publicReport(JsonObject report) {
        JsonObject v = report.deepCopy();
        v.remove("landMarksPoints");
        return v;
    }

    /**
     * Finishes the analyses whose time has come. The analysis engine is a plain stand-in: the
     * score comes from the face's landmarks, the issues from the user's skin concerns, the overlay
     * images are the analysed photo, and the recommended products match the main issue.
     */
    private Coll settle(User u) {
        Coll c = u.coll(ANALYSES);
        long now = System.currentTimeMillis();
        for (JsonObject report : c.items.values()) {
            if (!"in_progress".equals(text(report, "state")) || now - Db.millis(report, "createdAt") < ANALYSIS_MILLIS) continue;
            int hash = report.get("landMarksPoints").toString().hashCode() & 0x7fffffff;
            List<String> issues = new ArrayList<>();
            JsonObject concern = u.profile.has("skinConcern") ? u.profile.getAsJsonObject("skinConcern") : new JsonObject();
            String[][] byConcern = {{"acnePimples", "acne_pimples"}, {"darkSpotsPigmentation", "dark_spots_pigmentation"},
                    {"fineLinesWrinkles", "fine_lines_wrinkles"}, {"enlargedPores", "pores"}, {"roughTexture", "rough_texture"},
                    {"drySkin", "dry_skin"}};
            for (String[] pair : byConcern) if (flag(concern, pair[0])) issues.add(pair[1]);
            for (int i = 0; i < byConcern.length; i++) {
                String issue = byConcern[(hash + i) % byConcern.length][1];
                if (!issues.contains(issue)) issues.add(issue);
            }
            report.addProperty("state", "success");
            report.addProperty("score", 55 + hash % 41);
            report.addProperty("mainSkinIssue", issues.get(0));
            report.addProperty("secondarySkinIssue", issues.get(1));
            JsonObject images = report.getAsJsonObject("images");
            for (String f : new String[]{"wrinklesImage", "poresImage", "texturesImage", "pigmentsImage", "colorCorrectedImage"}) {
                images.add(f, images.get("analysisImage").deepCopy());
            }
            report.add("recommendedProducts", recommendedProducts(issues.get(0)));
            db.touch(report);
            social.post(u, "sha_create", ANALYSES + ":" + report.get("id"), null, null);
        }
        Coll view = new Coll();
        c.items.forEach((id, report) -> view.items.put(id, publicReport(report)));
        view.deleted.putAll(c.deleted);
        return view;
    }

    private static final Map<String, String> BENEFIT_FOR_ISSUE = Map.of(
            "acne_pimples", "acne_care", "dark_spots_pigmentation", "hyperpigmentation",
            "fine_lines_wrinkles", "anti_aging", "pores", "pore_care", "rough_texture", "softening",
            "dry_skin", "moisturising");

    private JsonObject recommendedProducts(String issue) {
        String[][] groups = {{"cleansers", "Cleanser"}, {"toners", "Toner"}, {"moisturizers", "Moisturizer"},
                {"treatments", "Treatment"}, {"sunScreens", "Sunscreen"}};
        JsonObject out = new JsonObject();
        for (String[] g : groups) {
            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject p : db.seed.products.values()) {
                if (p.getAsJsonArray("categories").toString().contains("\"" + g[1] + "\"")) matches.add(productSummary(p.get("id").getAsInt()));
            }
            String tag = "\"" + BENEFIT_FOR_ISSUE.get(issue) + "\"";
            matches.sort((a, z) -> Boolean.compare(z.get("benefits").toString().contains(tag), a.get("benefits").toString().contains(tag)));
            JsonArray list = new JsonArray();
            matches.forEach(list::add);
            out.add(g[0], list);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Insights

    private Object insights(Req r) {
        String genre = r.queryParam("genre");
        JsonArray data = new JsonArray();
        for (JsonElement e : db.seed.insights) {
            if (genre == null || genre.equals(text(e.getAsJsonObject(), "genre"))) {
                data.add(insight(r.user, e.getAsJsonObject().get("id").getAsInt()));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", data.size());
        out.add("data", data);
        return out;
    }

    /**
     * An insight for this user: story products come from the catalogue; the products of a story
     * without a fixed list are picked for the user's skin goals, concerns and type.
     */
    JsonObject insight(User u, Integer id) {
        JsonObject seed = null;
        for (JsonElement e : db.seed.insights) if (id != null && e.getAsJsonObject().get("id").getAsInt() == id) seed = e.getAsJsonObject();
        if (seed == null) throw Backend.notFound("insight " + id);
        JsonObject v = seed.deepCopy();
        v.addProperty("createdAt", Seed.TIME);
        v.addProperty("updatedAt", Seed.TIME);
        boolean bookmarked = false;
        for (JsonObject mark : u.coll(INSIGHT_BOOKMARKS).items.values()) bookmarked |= mark.get("insightId").getAsInt() == id;
        v.addProperty("isBookmarkedByUser", bookmarked);
        JsonArray stories = v.remove("stories").getAsJsonArray();
        for (JsonElement e : stories) {
            JsonObject story = e.getAsJsonObject();
            story.addProperty("isBookmarkedByUser", bookmarked);
            if ("recommended_products".equals(text(story, "type"))) {
                List<Integer> ids = new ArrayList<>();
                if (story.has("productIds")) story.remove("productIds").getAsJsonArray().forEach(x -> ids.add(x.getAsInt()));
                else ids.addAll(productsFor(u));
                JsonArray products = new JsonArray();
                for (int productId : ids) products.add(insightProduct(productId));
                JsonObject list = new JsonObject();
                list.addProperty("count", products.size());
                list.add("data", products);
                story.add("products", list);
            }
            if (story.has("routine")) {
                JsonObject routine = story.getAsJsonObject("routine");
                JsonArray steps = routine.remove("steps").getAsJsonArray();
                for (JsonElement s : steps) {
                    JsonObject step = s.getAsJsonObject();
                    step.add("product", insightProduct(step.remove("productId").getAsInt()));
                }
                JsonObject list = new JsonObject();
                list.addProperty("count", steps.size());
                list.add("data", steps);
                routine.add("steps", list);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", stories.size());
        list.add("data", stories);
        v.add("stories", list);
        return v;
    }

    private JsonObject insightProduct(int productId) {
        JsonObject p = product(productId);
        JsonObject v = new JsonObject();
        v.add("id", p.get("id"));
        v.add("name", p.get("name"));
        v.add("brandName", p.getAsJsonObject("brand").get("name"));
        v.add("thumbUrl", p.get("imageUrl"));
        return v;
    }

    /** Three catalogue products that best meet the user's skin goals and concerns and suit their skin type. */
    private List<Integer> productsFor(User u) {
        Set<String> wanted = new HashSet<>();
        JsonObject goal = u.profile.has("skinGoal") ? u.profile.getAsJsonObject("skinGoal") : new JsonObject();
        JsonObject concern = u.profile.has("skinConcern") ? u.profile.getAsJsonObject("skinConcern") : new JsonObject();
        String[][] tags = {{"lessenAcne", "acne_care"}, {"lessWrinkles", "anti_aging"}, {"reduceSpots", "hyperpigmentation"},
                {"minimisePores", "pore_care"}, {"firmerSkin", "anti_aging"}, {"evenSkinTone", "brightening"},
                {"acnePimples", "acne_care"}, {"drySkin", "moisturising"}, {"darkSpotsPigmentation", "hyperpigmentation"},
                {"enlargedPores", "pore_care"}, {"redness", "soothing"}, {"roughTexture", "softening"}};
        for (String[] t : tags) if (flag(goal, t[0]) || flag(concern, t[0])) wanted.add(t[1]);
        String skinType = text(u.profile, "skinType") == null ? "" : text(u.profile, "skinType");
        List<JsonObject> ranked = new ArrayList<>(db.seed.products.values());
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        for (JsonObject p : ranked) {
            int s = 0;
            for (JsonElement benefit : p.getAsJsonArray("benefits")) if (wanted.contains(text(benefit.getAsJsonObject(), "tag"))) s += 2;
            for (JsonElement i : p.getAsJsonArray("ingredients")) {
                JsonObject props = i.getAsJsonObject().getAsJsonObject("skinTypeProperties");
                for (String type : new String[]{"dry", "oily", "sensitive"}) {
                    if (skinType.contains(type)) s += (flag(props, type + "Good") ? 1 : 0) - (flag(props, type + "Bad") ? 2 : 0);
                }
            }
            score.put(p, s);
        }
        ranked.sort((a, z) -> score.get(z) - score.get(a));
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 3 && i < ranked.size(); i++) ids.add(ranked.get(i).get("id").getAsInt());
        return ids;
    }

    private JsonObject insightBookmarkView(User u, JsonObject mark) {
        JsonObject v = mark.deepCopy();
        v.add("insight", insight(u, mark.get("insightId").getAsInt()));
        return v;
    }

    // ---------------------------------------------------------------------------------------------
    // Articles

    private JsonObject article(Integer id) {
        for (JsonElement e : db.seed.articles) {
            if (id != null && e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw Backend.notFound("article " + id);
    }

    private Object articles(Req r) {
        String category = r.queryParam("category");
        JsonArray data = new JsonArray();
        for (JsonElement e : db.seed.articles) {
            JsonObject a = e.getAsJsonObject();
            if (category == null || category.equals(text(a, "category"))) {
                JsonObject v = a.deepCopy();
                v.remove("body");
                data.add(v);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("count", data.size());
        return out;
    }

    private JsonObject articleBookmarkView(JsonObject mark) {
        JsonObject v = mark.deepCopy();
        v.add("article", article(mark.get("articleId").getAsInt()).deepCopy());
        return v;
    }

    // ---------------------------------------------------------------------------------------------
    // Bookmarks of insights and articles

    /** Bookmarks the item (once); an article's bookmark takes the article's id. */
    private Object bookmark(User u, String coll, String field, JsonObject item) {
        int itemId = item.get("id").getAsInt();
        for (JsonObject mark : u.coll(coll).items.values()) if (mark.get(field).getAsInt() == itemId) return mark;
        JsonObject mark = new JsonObject();
        if (coll.equals(ARTICLE_BOOKMARKS)) mark.addProperty("id", itemId);
        mark.addProperty(field, itemId);
        mark.addProperty("userId", u.id);
        return db.insert(u.coll(coll), mark);
    }

    /** Bookmarks newest first, before the (createdAt, id) cursor when one is given. */
    private Object bookmarkPage(Req r, String coll, Function<JsonObject, JsonElement> view) {
        String before = r.queryParam("beforeCreatedAt");
        Integer beforeId = r.queryParam("beforeId") == null ? null : Integer.valueOf(r.queryParam("beforeId"));
        JsonArray out = new JsonArray();
        for (JsonObject mark : Db.newestFirst(r.user.coll(coll).items.values())) {
            long created = Db.millis(mark, "createdAt");
            boolean sameTime = before == null || created == Db.millis(before);
            if (before != null && created > Db.millis(before)) continue;
            if (sameTime && (before != null || beforeId != null) && (beforeId == null || mark.get("id").getAsInt() >= beforeId)) continue;
            out.add(view.apply(mark));
            if (out.size() == Db.PAGE) break;
        }
        return out;
    }
}
