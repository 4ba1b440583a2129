/*
 * A process-wide map of named values, created eagerly, so getInstance never returns null. get
 * gives null for unknown names, and put returns the store so calls can be chained.
 */
package com.quadetix.app.net;

import java.util.HashMap;
import java.util.Map;

public class ValueStore {
    private static ValueStore instance = new ValueStore();
    private Map<String, Object> values;

    public ValueStore() {
        values = new HashMap<>();
    }

    public static ValueStore getInstance() {
        return instance;
    }

    public ValueStore put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void clear() {
        values.clear();
    }
}
