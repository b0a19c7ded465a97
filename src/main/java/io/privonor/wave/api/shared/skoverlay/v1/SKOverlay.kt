/*
 * Holds an immutable protobuf message of ten optional overlay settings (booleans, int32 values and
 * one enum-typed position) together with the Wire ProtoAdapter that measures, writes, reads and
 * redacts it. Every field is nullable, so a proto2 field that was never set stays distinct from
 * false or zero, and equals, hashCode and toString all treat null as not set. The companion
 * ADAPTER is the single path for all encoding and decoding, and CREATOR reuses it so instances can
 * cross an Android Parcel. Tags this class does not know are kept as raw bytes in unknownFields
 * and written back out, so a round trip does not lose them.
 */
package io.privonor.wave.api.shared.skoverlay.v1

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

/**
 * Wire message for `shared/skoverlay/v1/skoverlay.proto`.
 */
class SKOverlay(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 0,
    )
    val present: Boolean? = null,
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.skoverlay.v1.SKOverlayPosition#ADAPTER",
        schemaIndex = 1,
    )
    val position: SKOverlayPosition? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
    )
    val user_dismissable: Boolean? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 3,
    )
    val delay: Int? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 4,
    )
    val autoclose: Int? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 5,
    )
    val autoclick: Boolean? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 6,
    )
    val endcard: Boolean? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 7,
    )
    val endcard_delay: Int? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 8,
    )
    val install_prompt: Boolean? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 9,
    )
    val install_prompt_delay: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SKOverlay, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so the only ways to build an instance are the constructor and copy; the
    // Nothing type parameter means no builder type exists.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared as well, so two messages with identical known fields but different
    // preserved raw bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SKOverlay) return false
        if (unknownFields != other.unknownFields) return false
        if (present != other.present) return false
        if (position != other.position) return false
        if (user_dismissable != other.user_dismissable) return false
        if (delay != other.delay) return false
        if (autoclose != other.autoclose) return false
        if (autoclick != other.autoclick) return false
        if (endcard != other.endcard) return false
        if (endcard_delay != other.endcard_delay) return false
        if (install_prompt != other.install_prompt) return false
        if (install_prompt_delay != other.install_prompt_delay) return false
        return true
    }

    // Folds unknownFields and then each field in declaration order with multiplier 37, and a null
    // field contributes 0. If the final sum happens to be 0, it is recomputed on every call,
    // because 0 is also the not-cached marker.
    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (present?.hashCode() ?: 0)
            result = result * 37 + (position?.hashCode() ?: 0)
            result = result * 37 + (user_dismissable?.hashCode() ?: 0)
            result = result * 37 + (delay?.hashCode() ?: 0)
            result = result * 37 + (autoclose?.hashCode() ?: 0)
            result = result * 37 + (autoclick?.hashCode() ?: 0)
            result = result * 37 + (endcard?.hashCode() ?: 0)
            result = result * 37 + (endcard_delay?.hashCode() ?: 0)
            result = result * 37 + (install_prompt?.hashCode() ?: 0)
            result = result * 37 + (install_prompt_delay?.hashCode() ?: 0)
            // Caching is sound only because every field is a val and the message never changes;
            // racing threads would store the same value.
            super.hashCode = result
        }
        return result
    }

    // Lists only non-null fields and never unknownFields. For example, present=true with delay=3
    // prints SKOverlay{present=true, delay=3}, and a message with nothing set prints SKOverlay{}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (present != null) result += """present=$present"""
        if (position != null) result += """position=$position"""
        if (user_dismissable != null) result += """user_dismissable=$user_dismissable"""
        if (delay != null) result += """delay=$delay"""
        if (autoclose != null) result += """autoclose=$autoclose"""
        if (autoclick != null) result += """autoclick=$autoclick"""
        if (endcard != null) result += """endcard=$endcard"""
        if (endcard_delay != null) result += """endcard_delay=$endcard_delay"""
        if (install_prompt != null) result += """install_prompt=$install_prompt"""
        if (install_prompt_delay != null) result += """install_prompt_delay=$install_prompt_delay"""
        return result.joinToString(prefix = "SKOverlay{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so copy(delay = null) clears just that field.
    // Preserved unknownFields carry over unless they are passed explicitly.
    fun copy(
        present: Boolean? = this.present,
        position: SKOverlayPosition? = this.position,
        user_dismissable: Boolean? = this.user_dismissable,
        delay: Int? = this.delay,
        autoclose: Int? = this.autoclose,
        autoclick: Boolean? = this.autoclick,
        endcard: Boolean? = this.endcard,
        endcard_delay: Int? = this.endcard_delay,
        install_prompt: Boolean? = this.install_prompt,
        install_prompt_delay: Int? = this.install_prompt_delay,
        unknownFields: ByteString = this.unknownFields
    ): SKOverlay = SKOverlay(present, position, user_dismissable, delay, autoclose, autoclick, endcard,
        endcard_delay, install_prompt, install_prompt_delay, unknownFields)

    companion object {
        // LENGTH_DELIMITED is the wire type for a message embedded in another. PROTO_2 keeps
        // explicit field presence, which is why every property is nullable.
        @JvmField
        val ADAPTER: ProtoAdapter<SKOverlay> = object : ProtoAdapter<SKOverlay>(
            FieldEncoding.LENGTH_DELIMITED, 
            SKOverlay::class, 
            "type.googleapis.com/shared.skoverlay.v1.SKOverlay", 
            Syntax.PROTO_2, 
            null, 
            "shared/skoverlay/v1/skoverlay.proto"
        ) {
            // Must match exactly the bytes that encode writes, since callers rely on it for length
            // prefixes. encodedSizeWithTag yields 0 for null, so unset fields cost nothing. For
            // example, present=true adds 2 bytes (a one-byte key and a one-byte value), while
            // delay=-1 adds 11, because a negative int32 is written as a ten-byte varint.
            override fun encodedSize(value: SKOverlay): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.present)
                size += SKOverlayPosition.ADAPTER.encodedSizeWithTag(2, value.position)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.user_dismissable)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.delay)
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.autoclose)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.autoclick)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.endcard)
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.endcard_delay)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.install_prompt)
                size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.install_prompt_delay)
                return size
            }

            // Writes the set fields in ascending tag order, skips null ones, and appends the
            // preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: SKOverlay) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.present)
                SKOverlayPosition.ADAPTER.encodeWithTag(writer, 2, value.position)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.user_dismissable)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.delay)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.autoclose)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.autoclick)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.endcard)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.endcard_delay)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.install_prompt)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.install_prompt_delay)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so the steps run in exactly the
            // opposite order to the forward encode in order to produce the same byte sequence. Any
            // field added or moved must be mirrored in both methods.
            override fun encode(writer: ReverseProtoWriter, value: SKOverlay) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.install_prompt_delay)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.install_prompt)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.endcard_delay)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.endcard)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.autoclick)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.autoclose)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.delay)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.user_dismissable)
                SKOverlayPosition.ADAPTER.encodeWithTag(writer, 2, value.position)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.present)
            }

            // Each local starts as null, so a tag absent from the input leaves that field unset.
            // If a tag repeats, the later value overwrites the earlier one.
            override fun decode(reader: ProtoReader): SKOverlay {
                var present: Boolean? = null
                var position: SKOverlayPosition? = null
                var user_dismissable: Boolean? = null
                var delay: Int? = null
                var autoclose: Int? = null
                var autoclick: Boolean? = null
                var endcard: Boolean? = null
                var endcard_delay: Int? = null
                var install_prompt: Boolean? = null
                var install_prompt_delay: Int? = null
                // forEachTag returns whatever readUnknownField and addUnknownField recorded during
                // the loop, and that becomes the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> present = ProtoAdapter.BOOL.decode(reader)
                        // A number that SKOverlayPosition does not define is not thrown away. It
                        // is stored as an unknown varint under tag 2, so position stays null but
                        // re-encoding writes the original number back.
                        2 -> try {
                            position = SKOverlayPosition.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> user_dismissable = ProtoAdapter.BOOL.decode(reader)
                        4 -> delay = ProtoAdapter.INT32.decode(reader)
                        5 -> autoclose = ProtoAdapter.INT32.decode(reader)
                        6 -> autoclick = ProtoAdapter.BOOL.decode(reader)
                        7 -> endcard = ProtoAdapter.BOOL.decode(reader)
                        8 -> endcard_delay = ProtoAdapter.INT32.decode(reader)
                        9 -> install_prompt = ProtoAdapter.BOOL.decode(reader)
                        // Any other tag is read into the unknown-field buffer instead of failing,
                        // so inputs with extra fields still decode.
                        10 -> install_prompt_delay = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments keep each decoded value tied to the right property even though
                // several share the same type.
                return SKOverlay(
                    present = present,
                    position = position,
                    user_dismissable = user_dismissable,
                    delay = delay,
                    autoclose = autoclose,
                    autoclick = autoclick,
                    endcard = endcard,
                    endcard_delay = endcard_delay,
                    install_prompt = install_prompt,
                    install_prompt_delay = install_prompt_delay,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked for redaction, so every known value survives and only the
            // raw unknown bytes are dropped.
            override fun redact(value: SKOverlay): SKOverlay = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Serializes through ADAPTER, so parcelled instances follow the same byte layout as
        // encode, including preserved unknown fields.
        @JvmField
        val CREATOR: Parcelable.Creator<SKOverlay> = AndroidMessage.newCreator(ADAPTER)

        // Fixed at 0 so the serialized form's identity does not depend on the class shape.
        private const val serialVersionUID: Long = 0L
    }
}
