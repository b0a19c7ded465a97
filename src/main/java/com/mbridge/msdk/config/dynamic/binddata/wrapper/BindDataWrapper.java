/*
 * The data scope that config sections and template expressions read and write: named values,
 * which may themselves be maps or wrappers, kept in insertion order.
 */
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindDataWrapper {

    private final Map<String, Object> data = new LinkedHashMap<>();

    public BindDataWrapper() {
    }

    public BindDataWrapper(Map<String, Object> values) {
        if (values != null) {
            data.putAll(values);
        }
    }

    public Object get(String name) {
        return data.get(name);
    }

    public void put(String name, Object value) {
        data.put(name, value);
    }

    /**
     * A copy of the values, nested wrappers turned into maps as well.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof BindDataWrapper ? ((BindDataWrapper) value).toMap() : value);
        }
        return map;
    }
}
