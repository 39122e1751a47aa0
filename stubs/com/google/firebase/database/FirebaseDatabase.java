// Stand-in for Firebase Realtime Database, for running the app off-device: one in-memory tree per
// process. Values are stored as Maps (by key), Booleans, Longs, Doubles and Strings; other objects
// are stored by their fields, and ServerValue.TIMESTAMP becomes the current time.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        // Paths are not checked here, whereas Firebase throws on characters such as '.', '#', '$',
        // '[' or ']'.
        return getReference().child(path);
    }

    /** The database is in memory only, so there is nothing to keep on disk. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    synchronized DataSnapshot snapshot(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new DataSnapshot(new DatabaseReference(this, path), deepCopy(node));
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        // Objects become stored values through Gson's view of their fields, not through Firebase's
        // class mapper.
        Object stored = toStored(value);
        synchronized (this) {
            List<String> segments = segments(path);
            if (segments.isEmpty()) {
                root.clear();
                if (stored instanceof Map) {
                    root.putAll((Map<String, Object>) stored);
                }
            } else {
                Map<String, Object> node = root;
                for (String segment : segments.subList(0, segments.size() - 1)) {
                    Object child = node.get(segment);
                    if (!(child instanceof Map)) {
                        child = new TreeMap<String, Object>();
                        node.put(segment, child);
                    }
                    node = (Map<String, Object>) child;
                }
                String last = segments.get(segments.size() - 1);
                if (stored == null) {
                    node.remove(last);
                } else {
                    node.put(last, stored);
                }
            }
        }
        notifyListeners(path);
    }

    /**
     * Nothing in this stub ever calls onCancelled, unlike Firebase, which does when a read is
     * denied.
     */
    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Listeners at, above or below the written path are called on the writing thread before
     * setValue returns, and on every write even when the data did not change. Firebase instead
     * posts events to the main thread and only for real changes.
     */
    private void notifyListeners(String changedPath) {
        Map<String, List<ValueEventListener>> affected = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
                String path = entry.getKey();
                if (isWithin(changedPath, path) || isWithin(path, changedPath)) {
                    affected.put(path, new ArrayList<>(entry.getValue()));
                }
            }
        }
        for (Map.Entry<String, List<ValueEventListener>> entry : affected.entrySet()) {
            DataSnapshot snapshot = snapshot(entry.getKey());
            for (ValueEventListener listener : entry.getValue()) {
                listener.onDataChange(snapshot);
            }
        }
    }

    private static boolean isWithin(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    private static Object toStored(Object value) {
        if (value == null) {
            return null;
        }
        if (value.equals(ServerValue.TIMESTAMP)) {
            return System.currentTimeMillis();
        }
        return fromJson(new Gson().toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.size() == 1 && object.has(".sv") && "timestamp".equals(object.get(".sv").getAsString())) {
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                Object child = fromJson(json.getAsJsonArray().get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) primitive.getAsLong() : (Object) number;
        }
        return primitive.getAsString();
    }

    private static Object deepCopy(Object node) {
        if (node instanceof Map) {
            TreeMap<String, Object> copy = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), deepCopy(entry.getValue()));
            }
            return copy;
        }
        return node;
    }
}
