/*
 * Converts Auction objects to and from JSON objects keyed id, bidId, impressionId and
 * exchangeName. fromJson reads the object in one pass into locals, requiring the first three and
 * treating exchangeName as optional. Whether exchangeName appeared decides between the plain
 * constructor and a reflective one that takes a bit mask of defaulted parameters; that reflective
 * constructor is cached in constructorRef after its first lookup. toJson delegates to
 * writeAuction, which writes all four names in a fixed order.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class AuctionJsonAdapter(moshi: Moshi) : JsonAdapter<Auction>() {
    override fun fromJson(reader: JsonReader): Auction {
        // Bit mask of parameters to default. At -1 every bit is set, so every defaultable
        // parameter takes Auction's own default unless a bit is cleared below.
        var mask0 = -1
        var id: String? = null
        var bidId: String? = null
        var impressionId: String? = null
        var exchangeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other key. A
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> bidId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bidId", "bidId", reader)
                2 -> impressionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("impressionId", "impressionId", reader)
                3 -> {
                    exchangeName = exchangeNameAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), which matches exchangeName as the fourth parameter.
                    // -1 with that bit cleared is 0xfffffff7, so the value read here is used
                    // instead of the default, even when it is null.
                    mask0 = 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Only exchangeName can be defaulted, so a mask of exactly 0xfffffff7 means every
        // parameter came from JSON and the plain constructor is used. An id given as JSON null has
        // already failed with unexpectedNull, and an absent one fails here with missingProperty.
        return if (mask0 == 0xfffffff7.toInt()) {
            Auction(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                bidId = bidId ?: throw Util.missingProperty("bidId", "bidId", reader),
                impressionId = impressionId ?: throw Util.missingProperty("impressionId", "impressionId", reader),
                exchangeName = exchangeName,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Auction> = this.constructorRef ?:
            Auction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is still -1 here, so Auction supplies its own default for exchangeName; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                bidId ?: throw Util.missingProperty("bidId", "bidId", reader),
                impressionId ?: throw Util.missingProperty("impressionId", "impressionId", reader),
                exchangeName,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, auction: Auction?) {
        writeAuction(writer, auction)
    }

    @Volatile
    private var constructorRef: Constructor<Auction>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "bidId", "impressionId", "exchangeName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val exchangeNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exchangeName")

    /**
     * Capacity 29 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 7 for Auction and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Auction").append(')')
    }

    fun writeAuction(writer: JsonWriter, value: Auction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("bidId")
        stringAdapter.toJson(writer, value.bidId)
        writer.name("impressionId")
        stringAdapter.toJson(writer, value.impressionId)
        writer.name("exchangeName")
        exchangeNameAdapter.toJson(writer, value.exchangeName)
        writer.endObject()
    }
}
