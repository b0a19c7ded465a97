/*
 * Converts SentryContexts to and from a JSON object with the keys device, os, app and extra. The
 * three contexts are required: an explicit null throws unexpectedNull at once and an absent key
 * throws missingProperty after the object is read. extra is a nullable map of plain JSON values.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SentryContextsJsonAdapter(moshi: Moshi) : JsonAdapter<SentryContexts>() {
    /**
     * selectName gives the position of the name in this list (0 device, 1 os, 2 app, 3 extra) and
     * -1 for any other name; the when in fromJson relies on these numbers, so reordering the list
     * means renumbering its branches.
     */
    private val options = JsonReader.Options.of("device", "os", "app", "extra")

    private val deviceAdapter = moshi.adapter<SentryDeviceContext>(SentryDeviceContext::class.java, emptySet(), "device")

    private val osAdapter = moshi.adapter<SentryOsContext>(SentryOsContext::class.java, emptySet(), "os")

    private val appAdapter = moshi.adapter<SentryAppContext>(SentryAppContext::class.java, emptySet(), "app")

    /**
     * Only this adapter is declared with a nullable type, because extra is the one property that
     * may still be null once the object is read.
     */
    private val extraAdapter = moshi.adapter<Map<String, Any>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "extra"
    )

    override fun fromJson(reader: JsonReader): SentryContexts {
        var device: SentryDeviceContext? = null
        var os: SentryOsContext? = null
        var app: SentryAppContext? = null
        var extra: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice is read twice and the later value wins; a JSON null is
                // rejected right here, so the error path points at the offending value.
                0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                1 -> os = osAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
                2 -> app = appAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
                // There is no null check here, so an explicit null for extra leaves it null, the
                // same as an absent key.
                3 -> extra = extraAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run in the order device, os, app, so an object lacking both os and
        // app reports os.
        return SentryContexts(
            device = device ?: throw Util.missingProperty("device", "device", reader),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            app = app ?: throw Util.missingProperty("app", "app", reader),
            extra = extra
        )
    }

    /**
     * All four names are written in the same fixed order, extra included; when extra is null, the
     * writer's serializeNulls setting decides whether its name stays in the output.
     */
    override fun toJson(writer: JsonWriter, value: SentryContexts?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("os")
        osAdapter.toJson(writer, value.os)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("extra")
        extraAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SentryContexts)"
}
