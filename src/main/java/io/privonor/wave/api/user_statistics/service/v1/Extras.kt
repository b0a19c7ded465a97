/*
 * Protocol buffer message (proto2) with one optional DailyOpenEvent at tag 1 that keeps any fields
 * it does not recognise as raw bytes in unknownFields. ADAPTER does all encoding, decoding, sizing
 * and redaction, and delegates the nested field to DailyOpenEvent.ADAPTER. CREATOR builds on
 * ADAPTER so the message can be passed as a Parcelable. Instances are immutable, and copy is the
 * way to derive changed ones.
 */
package io.privonor.wave.api.user_statistics.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class Extras(
    @field:WireField(tag = 1, adapter = "io.privonor.wave.api.user_statistics.service.v1.DailyOpenEvent#ADAPTER", schemaIndex = 0)
    val daily_open: DailyOpenEvent? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Extras, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must use copy instead of a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Retained unknown bytes count toward equality, so two messages with the same daily_open but
     * different unknownFields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Extras) return false
        if (unknownFields != other.unknownFields) return false
        if (daily_open != other.daily_open) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * message whose hash really is 0 is recomputed on every call. Example: with daily_open null
     * and an unknownFields hash of h, the result is h * 37.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (daily_open?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An absent field is left out, so an empty message prints "Extras{}".
        if (daily_open != null) result += """daily_open=$daily_open"""
        return result.joinToString(prefix = "Extras{", separator = ", ", postfix = "}")
    }

    fun copy(
        daily_open: DailyOpenEvent? = this.daily_open,
        unknownFields: ByteString = this.unknownFields
    ): Extras = Extras(daily_open, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Extras> = object : ProtoAdapter<Extras>(
            FieldEncoding.LENGTH_DELIMITED,
            Extras::class,
            "type.googleapis.com/user_statistics.service.v1.Extras",
            Syntax.PROTO_2,
            null,
            "user_statistics/service/v1/service.proto"
        ) {
            // Must match what encode writes: the retained unknown bytes plus field 1 with its tag.
            override fun encodedSize(value: Extras): Int {
                var size = value.unknownFields.size
                size += DailyOpenEvent.ADAPTER.encodedSizeWithTag(1, value.daily_open)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Extras) {
                DailyOpenEvent.ADAPTER.encodeWithTag(writer, 1, value.daily_open)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so the unknown bytes are written first. They
            // end up after field 1, giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Extras) {
                writer.writeBytes(value.unknownFields)
                DailyOpenEvent.ADAPTER.encodeWithTag(writer, 1, value.daily_open)
            }

            override fun decode(reader: ProtoReader): Extras {
                var daily_open: DailyOpenEvent? = null
                // Every tag other than 1 is collected into the returned unknownFields. If tag 1
                // appears more than once, the last decoded value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> daily_open = DailyOpenEvent.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Extras(
                    daily_open = daily_open,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown fields and redacts daily_open through its own adapter. A null
            // daily_open stays null.
            override fun redact(value: Extras): Extras = value.copy(
                daily_open = value.daily_open?.let(DailyOpenEvent.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Extras> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
