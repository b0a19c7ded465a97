/*
 * Builds URL-like strings from a head, name, params and tail, optionally preceded by a value read
 * from the shared DeviceState JSON. buildPrefix reads the JSON reference under the device state's
 * lock. When the template is enabled and the value under jsonKey is non-empty, that value is
 * joined after the separator. Both build methods start from this prefix and append the parts in a
 * fixed order; the one-argument form inserts the given string between footer markers. The mutable
 * tail is appended last in both.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import androidx.fragment.app.Fragment$4$$ExternalSyntheticOutline0;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public abstract class UrlTemplate {

    public static final String separator = StringFog.decrypt("", "");
    public static final String footer;
    public final String head;
    public final String name;
    public final String params;
    public String tail;
    /**
     * Controls the device-state lookup in buildPrefix. When false, every build starts from the
     * bare prefix.
     */
    public boolean enabled;
    public boolean active;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        footer = StringFog.decrypt("", "");
    }

    public UrlTemplate(String host, String templateName, String arguments, String defaultLocation) {
        this.head = host;
        this.name = templateName;
        this.params = arguments;
        this.tail = defaultLocation;
        this.enabled = true;
        this.active = true;
    }

    public final String build(String replaceableString) {
        StringBuilder sb = Fragment$4$$ExternalSyntheticOutline0.m(buildPrefix());
        Ej$$ExternalSyntheticOutline1.m(head, "", sb, "");
        StringBuilder tailBuilder = SegmentAppender.append("", "",
                SegmentAppender.append("", "", sb.append(footer), replaceableString)
                        .append(StringFog.decrypt("", "")).append(name), footer);
        tailBuilder.append(StringFog.decrypt("", ""));
        Ej$$ExternalSyntheticOutline1.m(params, "", tailBuilder, "");
        return tailBuilder.append(tail).toString();
    }

    /**
     * This form is not final, so subclasses may override it. The one-argument form cannot be
     * overridden.
     */
    public String build() {
        StringBuilder sb = Fragment$4$$ExternalSyntheticOutline0.m(buildPrefix());
        Ej$$ExternalSyntheticOutline1.m(head, "", sb, "");
        Ej$$ExternalSyntheticOutline1.m(name, "", sb, "");
        Ej$$ExternalSyntheticOutline1.m(footer, "", sb, "");
        Ej$$ExternalSyntheticOutline1.m(params, "", sb, "");
        return sb.append(tail).toString();
    }

    public final String buildPrefix() {
        String prefix = StringFog.decrypt("", "");
        if (enabled) {
            DeviceState deviceState = (DeviceState) Instance.get();
            JSONObject json;
            // Only the JSON reference is read under the lock. optString runs afterwards, outside
            // it.
            synchronized (deviceState) {
                json = deviceState.json;
            }
            // optString returns "" for a missing key, so a missing key gives the bare prefix, the
            // same as an empty value.
            String value = json.optString(deviceState.jsonKey);
            if (!TextUtils.isEmpty(value)) {
                return SuffixAppender.append("", "",
                        Fragment$4$$ExternalSyntheticOutline0.m(prefix).append(separator).append(value));
            }
        }
        return prefix;
    }
}
