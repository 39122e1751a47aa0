/*
 * Builds a string-keyed map of event properties through chained put calls, optionally seeded from
 * another EventProperty or a Map. A null seed gives an empty start. build returns the live
 * internal map rather than a copy, so later puts show up in a map already returned.
 */
package com.talvafen.reporting;

import java.util.HashMap;
import java.util.Map;

public class EventProperty {

    private HashMap<String, Object> properties = new HashMap<>();

    public EventProperty() {
        // Do nothing
    }

    public EventProperty(EventProperty previousEventProperty) {
        if (previousEventProperty != null) {
            // Entries are copied once here, so later changes to the source do not carry over.
            properties.putAll(previousEventProperty.build());
        }
    }

    public EventProperty(Map<String, Object> previousEventProperty) {
        if (previousEventProperty != null) {
            properties.putAll(previousEventProperty);
        }
    }

    /**
     * A duplicate key replaces the earlier value, and a null key or value is kept as given.
     */
    public EventProperty put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public HashMap<String, Object> build() {
        return properties;
    }

}
