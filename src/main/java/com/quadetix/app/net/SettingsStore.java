/*
 * Keeps a map of pending setting changes over a SharedPreferences file. put records a value, the
 * getters return it ahead of the stored one, and commit writes them all through one editor. init
 * builds the shared instance and binds it to the named file. getInstance returns null before that,
 * and the getters need bind to have run.
 */
package com.quadetix.app.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore {
    private SharedPreferences prefs;
    private String name;

    private Map<String, Object> values;

    private static SettingsStore instance = null;

    public SettingsStore(String aName) {
        this.name = aName;
        values = new HashMap<>();
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public static void init(Context aContext, String aName) {
        instance = new SettingsStore(aName);
        instance.bind(aContext);
    }

    public int getInt(String key, int defaultValue) {
        if (values.containsKey(key)) {
            // The cast must match what was put: a Long stored under this key throws
            // ClassCastException.
            return (int) values.get(key);
        } else {
            return prefs.getInt(key, defaultValue);
        }
    }

    public String getString(String key, String defaultValue) {
        if (values.containsKey(key)) {
            return (String) values.get(key);
        } else {
            return prefs.getString(key, defaultValue);
        }
    }

    public void bind(Context aContext) {
        prefs = aContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Rebinding drops changes not yet committed.
        values.clear();
    }

    /**
     * Nothing reaches the file until commit, and a null value marks the key for removal there.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (values.containsKey(key)) {
            return (boolean) values.get(key);
        } else {
            return prefs.getBoolean(key, defaultValue);
        }
    }

    // save all values modified to Shared Preferences
    // return result of SharedPreferences commit method
    public boolean commit() {
        SharedPreferences.Editor editor = prefs.edit();

        // Double and other types are skipped without error. The map is not cleared, so committed
        // values go on shadowing the file.
        for (Map.Entry<String, Object> it : values.entrySet()) {
            Object val = it.getValue();

            if (val == null) {
                editor.remove(it.getKey());
            } else if (val instanceof String) {
                editor.putString(it.getKey(), (String) val);
            } else if (val instanceof Integer) {
                editor.putInt(it.getKey(), ((Number) val).intValue());
            } else if (val instanceof Boolean) {
                editor.putBoolean(it.getKey(), (boolean) val);
            } else if (val instanceof Float) {
                editor.putFloat(it.getKey(), (float) val);
            } else if (val instanceof Long) {
                editor.putLong(it.getKey(), (long) val);
            }
        }

        return editor.commit();
    }
}
