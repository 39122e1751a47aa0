// Stand-in for Firebase Database's server-side values, for running the app off-device: the local
// database puts the current time where TIMESTAMP is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public final class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
