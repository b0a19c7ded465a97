/*
 * Reads and writes Wire enums as JSON through an EnumJsonFormatter. Reading expects a string and
 * maps it to a constant, throwing when no constant matches. Writing emits JSON null for a null
 * value, and otherwise the string or number the formatter gives back.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.EnumJsonFormatter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A [JsonAdapter] for [Enum] types. This adapter is used to serialize and deserialize
 * enum values to and from JSON.
 *
 * This implementation uses an [EnumJsonFormatter] to convert between string representations
 * of enum values and the enum instances themselves.
 */
public final class EnumJsonAdapter extends JsonAdapter {
    private final EnumJsonFormatter enumFormatter;

    /**
     * Creates a new instance of the EnumJsonAdapter.
     *
     * @param enumFormatter The EnumJsonFormatter to use for conversions.
     */
    public EnumJsonAdapter(@NotNull EnumJsonFormatter enumFormatter) {
        this.enumFormatter = enumFormatter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Enum fromJson(
            @NonNull JsonReader jsonReader) throws IOException {
        String string = jsonReader.nextString();
        // The formatter returns null for a string it does not know; that case becomes an
        // UnexpectedJsonValueException whose message holds the string and the reader's current
        // path.
        Enum value = (Enum) enumFormatter.fromString(string);
        if (value == null) {
            throw new UnexpectedJsonValueException("Unexpected " + string + " at path " + jsonReader.getPath(), 0);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void toJson(
            @NotNull JsonWriter jsonWriter,
            @Nullable Enum nullableEnum) throws IOException {
        if (nullableEnum == null) {
            jsonWriter.nullValue();
        } else {
            // The cast requires the enum to implement WireEnum; any other enum throws
            // ClassCastException here.
            jsonWriter.jsonValue(enumFormatter.toStringOrNumber((WireEnum) nullableEnum));
        }
    }

    @Override
    public void toJson(
            @NotNull JsonWriter jsonWriter,
            @Nullable Object value) throws IOException {
        // The generic overload casts to Enum first, so passing a value that is not an enum throws
        // ClassCastException before anything is written.
        toJson(jsonWriter, (Enum) value);
    }
}
