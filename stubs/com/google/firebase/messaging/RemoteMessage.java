// Stand-in for a Firebase Cloud Messaging message, for running the app off-device. It reads the
// message's intent extras: "gcm.notification.*" (or "gcm.n.*") keys make up the notification, and
// every other key that is not a "google."/"gcm." one is a data pair.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads everything from the Bundle it is given; getData and getNotification build their result on
 * first call and keep it under the object's lock, though getNotification scans the keys again on
 * every call while no notification key exists.
 */
public final class RemoteMessage {
    private static final String[] NOTIFICATION_PREFIXES = {"gcm.notification.", "gcm.n."};

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public synchronized Notification getNotification() {
        if (notification == null) {
            for (String key : bundle.keySet()) {
                for (String prefix : NOTIFICATION_PREFIXES) {
                    if (key.startsWith(prefix)) {
                        notification = new Notification(bundle);
                        return notification;
                    }
                }
            }
        }
        return notification;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + getFrom() + ", data=" + getData() + "}";
    }

    public static final class Notification {
        private final String title;
        private final String body;
        private final String bodyLocalizationKey;
        private final String[] bodyLocalizationArgs;
        private final String imageUrl;

        Notification(Bundle bundle) {
            title = read(bundle, "title");
            body = read(bundle, "body");
            bodyLocalizationKey = read(bundle, "body_loc_key");
            bodyLocalizationArgs = readArray(read(bundle, "body_loc_args"));
            imageUrl = read(bundle, "image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getBodyLocalizationKey() {
            return bodyLocalizationKey;
        }

        public String[] getBodyLocalizationArgs() {
            return bodyLocalizationArgs;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }

        private static String read(Bundle bundle, String name) {
            for (String prefix : NOTIFICATION_PREFIXES) {
                String value = bundle.getString(prefix + name);
                if (value != null) {
                    return value;
                }
            }
            return null;
        }

        private static String[] readArray(String json) {
            if (json == null) {
                return null;
            }
            try {
                JSONArray array = new JSONArray(json);
                String[] values = new String[array.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = array.optString(i);
                }
                return values;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
