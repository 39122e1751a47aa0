// Stand-in for a Firebase Database snapshot: the key and a copy of the data at one location, for
// running the app off-device.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** A Map for a location with children, else the Boolean, Long, Double or String stored. */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        // Conversion goes through Gson, which reads and writes fields and knows nothing of
        // Firebase's Exclude annotation. Firebase instead maps through getters, setters and public
        // fields and honours Exclude.
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public DataSnapshot child(String path) {
        Object child = value;
        for (String segment : FirebaseDatabase.segments(path)) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(segment) : null;
        }
        return new DataSnapshot(ref.child(path), child);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(String.valueOf(entry.getKey())), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
