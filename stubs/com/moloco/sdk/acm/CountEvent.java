/*
 * Stand-in for the Moloco SDK's count metric (a host SDK): a name and its tags.
 */
package com.moloco.sdk.acm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CountEvent {
    public final String name;
    public final Map<String, String> tags = new LinkedHashMap<>();

    public CountEvent(String name) {
        this.name = name;
    }

    public CountEvent withTag(String key, String value) {
        tags.put(key, value);
        return this;
    }
}
