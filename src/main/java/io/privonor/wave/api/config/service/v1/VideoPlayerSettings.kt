/*
 * Holds four optional on/off flags for video playback and converts them to and from protocol
 * buffer bytes and Android parcels. Instances carry the flag values plus the raw bytes of any tags
 * they do not recognize. The companion ADAPTER does all byte work: it measures the size, writes in
 * either direction and rebuilds an instance field by field. equals, hashCode and toString consider
 * only the flags that are set plus those unknown bytes. Instances never change after construction,
 * so any edit goes through copy, and CREATOR reuses ADAPTER so a parcel keeps exactly what the
 * byte encoding keeps.
 */
package io.privonor.wave.api.config.service.v1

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
 * Each flag is nullable so that "not sent" stays distinct from false, and unknownFields defaults
 * to empty bytes.
 */
class VideoPlayerSettings(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 0)
    val streaming_fallback: Boolean? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 1)
    val check_cache_validity: Boolean? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 2)
    val should_cache: Boolean? = null,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 3)
    val use_exoplayer: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<VideoPlayerSettings, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this type, and calling this always throws AssertionError, so new
     * values must come from the constructor or from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoPlayerSettings) return false
        // Unknown bytes take part in equality, so two messages with the same four flags but
        // different unrecognized tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (streaming_fallback != other.streaming_fallback) return false
        if (check_cache_validity != other.check_cache_validity) return false
        if (should_cache != other.should_cache) return false
        if (use_exoplayer != other.use_exoplayer) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The result is cached in the inherited hashCode field, and 0 means "not computed yet". A
        // hash that really is 0 is therefore recomputed on every call, which gives the same answer
        // because the fields never change.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the field's hash, or 0 for
            // null, and Int overflow simply wraps. A flag set to true contributes Boolean's hash
            // of 1231 at its step.
            result = result * 37 + (streaming_fallback?.hashCode() ?: 0)
            result = result * 37 + (check_cache_validity?.hashCode() ?: 0)
            result = result * 37 + (should_cache?.hashCode() ?: 0)
            result = result * 37 + (use_exoplayer?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null flags are left out entirely, so an instance with only should_cache = true prints
        // VideoPlayerSettings{should_cache=true} and an empty one prints VideoPlayerSettings{}.
        if (streaming_fallback != null) result += """streaming_fallback=$streaming_fallback"""
        if (check_cache_validity != null) result += """check_cache_validity=$check_cache_validity"""
        if (should_cache != null) result += """should_cache=$should_cache"""
        if (use_exoplayer != null) result += """use_exoplayer=$use_exoplayer"""
        return result.joinToString(prefix = "VideoPlayerSettings{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value, so copy(should_cache = false) changes one flag
     * and keeps the others and the unknown bytes.
     */
    fun copy(
        streaming_fallback: Boolean? = this.streaming_fallback,
        check_cache_validity: Boolean? = this.check_cache_validity,
        should_cache: Boolean? = this.should_cache,
        use_exoplayer: Boolean? = this.use_exoplayer,
        unknownFields: ByteString = this.unknownFields
    ): VideoPlayerSettings = VideoPlayerSettings(streaming_fallback, check_cache_validity, should_cache, use_exoplayer, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VideoPlayerSettings> = object : ProtoAdapter<VideoPlayerSettings>(
            FieldEncoding.LENGTH_DELIMITED, 
            VideoPlayerSettings::class, 
            "type.googleapis.com/config.service.v1.VideoPlayerSettings", 
            Syntax.PROTO_2, 
            null, 
            "config/service/v1/service.proto"
        ) {
            override fun encodedSize(value: VideoPlayerSettings): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag returns 0 for null. A set flag with a tag below 16 costs one
                // key byte plus one value byte, so all four flags set with no unknown bytes gives
                // 8.
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.streaming_fallback)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.check_cache_validity)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.should_cache)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.use_exoplayer)
                return size
            }

            override fun encode(writer: ProtoWriter, value: VideoPlayerSettings) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.streaming_fallback)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.check_cache_validity)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.should_cache)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.use_exoplayer)
                // Unknown bytes are appended after the known tags, so they survive a
                // read-then-write round trip even though this class cannot interpret them.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so steps run in the opposite
            // order. The final bytes come out the same as the forward encode: tags 1 to 4, then
            // the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: VideoPlayerSettings) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.use_exoplayer)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.should_cache)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.check_cache_validity)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.streaming_fallback)
            }

            override fun decode(reader: ProtoReader): VideoPlayerSettings {
                var streaming_fallback: Boolean? = null
                var check_cache_validity: Boolean? = null
                var should_cache: Boolean? = null
                var use_exoplayer: Boolean? = null
                // forEachTag reads fields until the message ends and returns the bytes collected
                // by readUnknownField. A tag seen twice keeps its last value, and a tag never seen
                // leaves its local null.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> streaming_fallback = ProtoAdapter.BOOL.decode(reader)
                        2 -> check_cache_validity = ProtoAdapter.BOOL.decode(reader)
                        3 -> should_cache = ProtoAdapter.BOOL.decode(reader)
                        4 -> use_exoplayer = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VideoPlayerSettings(
                    streaming_fallback = streaming_fallback,
                    check_cache_validity = check_cache_validity,
                    should_cache = should_cache,
                    use_exoplayer = use_exoplayer,
                    unknownFields = unknownFields
                )
            }

            // No flag is marked for redaction, so only the unknown bytes are dropped and all four
            // flags are kept.
            override fun redact(value: VideoPlayerSettings): VideoPlayerSettings = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parcels are written and read through ADAPTER, so a flag survives parceling only if it
        // survives the byte encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayerSettings> = AndroidMessage.newCreator(ADAPTER)
    }
}
