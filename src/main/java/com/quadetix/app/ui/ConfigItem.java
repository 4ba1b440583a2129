/*
 * One named setting with a label, a current value and ordered keys, each mapped to a display
 * value.
 */
package com.quadetix.app.ui;

import java.util.HashMap;
import java.util.Map;

public class ConfigItem {
    public final String name;
    public final String label;
    public String value;
    public final String[] keys;
    public Map<String, String> valueMap;
    public ConfigItem(String name, String label, String value, String[] keys, String[] vals) {
        this.name = name;
        this.label = label;
        this.value = value;
        this.keys = keys;
        this.valueMap = new HashMap<>(keys.length);
        // vals needs at least keys.length entries or this throws. With a duplicate key the later
        // value wins in the map.
        for (int i = 0; i < keys.length; i++) {
            valueMap.put(keys[i], vals[i]);
        }

    }
}
