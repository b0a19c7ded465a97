/*
 * Converts analytics events to and from storage records, encoding the attribute map and the
 * optional ad event as UTF-8 JSON bytes. fromRecord reverses toRecord field by field.
 */
package io.bidmachine.analytics.internal.codec;

import io.bidmachine.analytics.internal.event.AdEvent;
import io.bidmachine.analytics.internal.event.Event;
import io.bidmachine.analytics.internal.proto.BundleJsonUtils;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventMapper {

    public static final EventRecord toRecord(Event event) {
        // An empty attribute map becomes a zero-length array rather than JSON text, and fromRecord
        // reads a zero-length array back as an empty map.
        byte[] attributes = event.getAttributes().isEmpty()
                ? new byte[0]
                : BundleJsonUtils.INSTANCE.mapToJsonObject(event.getAttributes()).toString().getBytes(Charsets.UTF_8);
        AdEvent adEvent = event.getAdEvent();
        byte[] adEventBytes = adEvent != null
                ? ErrorMapper.toJson(adEvent).toString().getBytes(Charsets.UTF_8)
                : new byte[0];
        return new EventRecord(
                event.getName(),
                event.getCategory(),
                event.getSource(),
                event.getTimestamp(),
                attributes,
                adEventBytes);
    }

    /**
     * Throws JSONException when stored attribute or ad event bytes do not parse as a JSON object.
     */
    public static final Event fromRecord(EventRecord record) throws JSONException {
        Map attributes = record.getAttributes().length == 0
                ? MapsKt.emptyMap()
                : BundleJsonUtils.INSTANCE.jsonToMap(new JSONObject(new String(record.getAttributes(), Charsets.UTF_8)));
        // A zero-length array means no ad event, yet non-empty bytes may still yield null, because
        // ErrorMapper.toAdEvent returns null on any parse failure.
        AdEvent adEvent = record.getAdEvent().length == 0
                ? null
                : ErrorMapper.toAdEvent(new JSONObject(new String(record.getAdEvent(), Charsets.UTF_8)));
        return new Event(
                record.getName(),
                record.getCategory(),
                record.getSource(),
                record.getTimestamp(),
                attributes,
                adEvent);
    }
}
