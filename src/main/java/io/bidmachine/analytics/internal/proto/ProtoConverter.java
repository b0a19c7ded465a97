/*
 * Builds protobuf well-known types from plain Java values. toStruct and toListValue call each
 * other to turn nested maps and lists into Struct and ListValue trees. Small helpers wrap strings,
 * booleans, byte strings and epoch milliseconds.
 */
package io.bidmachine.analytics.internal.proto;

import com.google.protobuf.BoolValue;
import com.google.protobuf.ByteString;
import com.google.protobuf.BytesValue;
import com.google.protobuf.ListValue;
import com.google.protobuf.StringValue;
import com.google.protobuf.Struct;
import com.google.protobuf.Timestamp;
import com.google.protobuf.Value;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

public abstract class ProtoConverter {

    public static final Struct toStruct(Map<?, ?> map) {
        Struct.Builder struct = Struct.newBuilder();
        // Keys become strings through String.valueOf, so an integer key 1 and a string key "1"
        // land on the same field, and the entry iterated later wins.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
                // Lists and maps recurse, while booleans and numbers keep their kind, with every
                // Number widened to a double. Anything else, null included, is stored as its
                // String.valueOf text, so a null value becomes the string "null".
                struct.putFields(
                        String.valueOf(key),
                        value instanceof List
                                ? Value.newBuilder().setListValue(toListValue((List<?>) value)).build()
                                : value instanceof Map
                                ? Value.newBuilder().setStructValue(toStruct((Map<?, ?>) value)).build()
                                : value instanceof Boolean
                                ? Value.newBuilder().setBoolValue((Boolean) value).build()
                                : value instanceof Number
                                ? Value.newBuilder().setNumberValue(((Number) value).doubleValue()).build()
                                : Value.newBuilder().setStringValue(String.valueOf(value)).build());
            } catch (Throwable ignored) {
                // an entry that cannot be converted is left out
            }
        }
        return struct.build();
    }

    public static final BytesValue toBytesValueFromString(String string) throws IOException {
        return toBytesValue(toByteString(string));
    }

    public static final StringValue toStringValue(String string) {
        return StringValue.newBuilder().setValue(string).build();
    }

    public static final BoolValue toBoolValue(boolean value) {
        return BoolValue.newBuilder().setValue(value).build();
    }

    /**
     * Splits epoch milliseconds into whole seconds and a remainder in nanoseconds: 1500 ms gives
     * seconds 1 and nanos 500000000. The remainder has a magnitude below 1000, so the product
     * stays below 1e9 and fits the int cast.
     */
    public static final Timestamp toTimestamp(long millis) {
        return Timestamp.newBuilder()
                .setSeconds(millis / 1000)
                .setNanos((int) (millis % 1000 * 1_000_000))
                .build();
    }

    public static final ListValue toListValue(List<?> list) {
        ListValue.Builder listValue = ListValue.newBuilder();
        // Uses the same branches as toStruct item by item, so list order is kept; an item that
        // fails is dropped, and later items move up one place.
        for (Object item : list) {
            try {
                listValue.addValues(
                        item instanceof List
                                ? Value.newBuilder().setListValue(toListValue((List<?>) item)).build()
                                : item instanceof Map
                                ? Value.newBuilder().setStructValue(toStruct((Map<?, ?>) item)).build()
                                : item instanceof Boolean
                                ? Value.newBuilder().setBoolValue((Boolean) item).build()
                                : item instanceof Number
                                ? Value.newBuilder().setNumberValue(((Number) item).doubleValue()).build()
                                : Value.newBuilder().setStringValue(String.valueOf(item)).build());
            } catch (Throwable ignored) {
                // an item that cannot be converted is left out
            }
        }
        return listValue.build();
    }

    public static final ByteString toByteString(String string) throws IOException {
        // Encodes the string as UTF-8 first; the IOException comes from the readFrom stream
        // signature, although the in-memory stream does no real I/O.
        return ByteString.readFrom(new ByteArrayInputStream(string.getBytes(Charsets.UTF_8)));
    }

    public static final BytesValue toBytesValue(ByteString byteString) {
        return BytesValue.newBuilder().setValue(byteString).build();
    }
}
