/*
 * Holds a flat set of optional device readings (battery, memory, radios, screen, uptime, app
 * counts and a nearby device count) as an immutable proto2 message, and converts it to and from
 * protobuf bytes with the Wire library. The companion ADAPTER does all serialization: encodedSize
 * measures the payload, the two encode overloads write the same bytes forward or backward, and
 * decode rebuilds an instance tag by tag. decode keeps any tag it does not recognise in
 * unknownFields. equals, hashCode and toString all read the same sixteen fields plus
 * unknownFields, and hashCode caches its result in the base class. CREATOR reuses ADAPTER, so
 * moving the message through an Android Parcel uses the same byte encoding.
 */
package io.privonor.wave.api.third_party.iab.openrtb.v2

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
 * Every field is nullable and defaults to null, which means absent: the adapter neither sizes nor
 * writes a null field, and decode leaves a field null when its tag never appears. Each field's tag
 * must stay identical across the annotation, encodedSize, both encode overloads and the decode
 * branch, or bytes written by one path will be read into the wrong field by another.
 */
class DeviceInfo(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#FLOAT", schemaIndex = 0)
        val battery_level: Float? = null,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 1)
        val battery_status: Int? = null,
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 2)
        val memory_total: Long? = null,
        @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 3)
        val memory_used: Long? = null,
        @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 4)
        val memory_free: Long? = null,
        @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 5)
        val bluetooth_enabled: Boolean? = null,
        @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 6)
        val power_save: Boolean? = null,
        @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 7)
        val airplane_mode: Boolean? = null,
        @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#FLOAT", schemaIndex = 8)
        val screen_brightness: Float? = null,
        @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 9)
        val device_uptime: Long? = null,
        @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 10)
        val total_apps: Int? = null,
        @field:WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 11)
        val user_apps: Int? = null,
        @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 12)
        val system_apps: Int? = null,
        @field:WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 13)
        val installed_by_play_store: Int? = null,
        @field:WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 14)
        val active_apps: Int? = null,
        @field:WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 15)
        val nearby_bl_devices: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DeviceInfo, Nothing>(ADAPTER, unknownFields) {
    // This always throws AssertionError, so a changed instance must come from copy or from the
    // constructor.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Every parameter defaults to the current value, so callers name only the fields they change;
    // for example copy(power_save = true) keeps the other fifteen fields. It also carries
    // unknownFields over unless that argument is given, so re-encoding a copy still emits tags
    // this class does not model.
    fun copy(
            battery_level: Float? = this.battery_level,
            battery_status: Int? = this.battery_status,
            memory_total: Long? = this.memory_total,
            memory_used: Long? = this.memory_used,
            memory_free: Long? = this.memory_free,
            bluetooth_enabled: Boolean? = this.bluetooth_enabled,
            power_save: Boolean? = this.power_save,
            airplane_mode: Boolean? = this.airplane_mode,
            screen_brightness: Float? = this.screen_brightness,
            device_uptime: Long? = this.device_uptime,
            total_apps: Int? = this.total_apps,
            user_apps: Int? = this.user_apps,
            system_apps: Int? = this.system_apps,
            installed_by_play_store: Int? = this.installed_by_play_store,
            active_apps: Int? = this.active_apps,
            nearby_bl_devices: Int? = this.nearby_bl_devices,
            unknownFields: ByteString = this.unknownFields
    ): DeviceInfo = DeviceInfo(
            battery_level = battery_level,
            battery_status = battery_status,
            memory_total = memory_total,
            memory_used = memory_used,
            memory_free = memory_free,
            bluetooth_enabled = bluetooth_enabled,
            power_save = power_save,
            airplane_mode = airplane_mode,
            screen_brightness = screen_brightness,
            device_uptime = device_uptime,
            total_apps = total_apps,
            user_apps = user_apps,
            system_apps = system_apps,
            installed_by_play_store = installed_by_play_store,
            active_apps = active_apps,
            nearby_bl_devices = nearby_bl_devices,
            unknownFields = unknownFields
    )

    // The identity check returns true at once, and unknownFields is compared before any known
    // field. Two messages with identical readings but different unrecognised bytes are therefore
    // unequal. Every other field is compared with != on its nullable type, so a null field matches
    // only another null field.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (battery_level != other.battery_level) return false
        if (battery_status != other.battery_status) return false
        if (memory_total != other.memory_total) return false
        if (memory_used != other.memory_used) return false
        if (memory_free != other.memory_free) return false
        if (bluetooth_enabled != other.bluetooth_enabled) return false
        if (power_save != other.power_save) return false
        if (airplane_mode != other.airplane_mode) return false
        if (screen_brightness != other.screen_brightness) return false
        if (device_uptime != other.device_uptime) return false
        if (total_apps != other.total_apps) return false
        if (user_apps != other.user_apps) return false
        if (system_apps != other.system_apps) return false
        if (installed_by_play_store != other.installed_by_play_store) return false
        if (active_apps != other.active_apps) return false
        if (nearby_bl_devices != other.nearby_bl_devices) return false
        return true
    }

    // The cache lives in the base class, and 0 means no hash has been computed yet. Because every
    // field is a val, the cached value can never go stale. If the fields happen to hash to exactly
    // 0, the full computation simply runs again on each call and returns the same result.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Each step folds in the next field as result * 37 + fieldHash, and a null field adds 0.
        // Order therefore matters: a message with user_apps = 1 and system_apps = 2 hashes
        // differently from one with the values swapped. Int overflow wraps silently, which is
        // harmless for a hash.
        result = result * 37 + (battery_level?.hashCode() ?: 0)
        result = result * 37 + (battery_status?.hashCode() ?: 0)
        result = result * 37 + (memory_total?.hashCode() ?: 0)
        result = result * 37 + (memory_used?.hashCode() ?: 0)
        result = result * 37 + (memory_free?.hashCode() ?: 0)
        result = result * 37 + (bluetooth_enabled?.hashCode() ?: 0)
        result = result * 37 + (power_save?.hashCode() ?: 0)
        result = result * 37 + (airplane_mode?.hashCode() ?: 0)
        result = result * 37 + (screen_brightness?.hashCode() ?: 0)
        result = result * 37 + (device_uptime?.hashCode() ?: 0)
        result = result * 37 + (total_apps?.hashCode() ?: 0)
        result = result * 37 + (user_apps?.hashCode() ?: 0)
        result = result * 37 + (system_apps?.hashCode() ?: 0)
        result = result * 37 + (installed_by_play_store?.hashCode() ?: 0)
        result = result * 37 + (active_apps?.hashCode() ?: 0)
        result = result * 37 + (nearby_bl_devices?.hashCode() ?: 0)
        // This stores the hash so that later calls return it from the early exit above.
        super.hashCode = result
        return result
    }

    // Only non-null fields are listed, in tag order, and unknownFields is never printed. A message
    // with every field null prints DeviceInfo{}, and one with only total_apps = 40 prints
    // DeviceInfo{total_apps=40}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (battery_level != null) result += """battery_level=$battery_level"""
        if (battery_status != null) result += """battery_status=$battery_status"""
        if (memory_total != null) result += """memory_total=$memory_total"""
        if (memory_used != null) result += """memory_used=$memory_used"""
        if (memory_free != null) result += """memory_free=$memory_free"""
        if (bluetooth_enabled != null) result += """bluetooth_enabled=$bluetooth_enabled"""
        if (power_save != null) result += """power_save=$power_save"""
        if (airplane_mode != null) result += """airplane_mode=$airplane_mode"""
        if (screen_brightness != null) result += """screen_brightness=$screen_brightness"""
        if (device_uptime != null) result += """device_uptime=$device_uptime"""
        if (total_apps != null) result += """total_apps=$total_apps"""
        if (user_apps != null) result += """user_apps=$user_apps"""
        if (system_apps != null) result += """system_apps=$system_apps"""
        if (installed_by_play_store != null) result += """installed_by_play_store=$installed_by_play_store"""
        if (active_apps != null) result += """active_apps=$active_apps"""
        if (nearby_bl_devices != null) result += """nearby_bl_devices=$nearby_bl_devices"""
        return result.joinToString(prefix = "DeviceInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DeviceInfo> = object : ProtoAdapter<DeviceInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                DeviceInfo::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.DeviceInfo",
                Syntax.PROTO_2,
                null,
                "third_party/iab/openrtb/v2/ext.proto"
        ) {
            // The size is the sum of each field's tag key plus its value, with 0 for null fields.
            // unknownFields is added by its raw length because those bytes already contain their
            // own tags. Worked sizes: battery_status = 3 takes 2 bytes (key 1, varint 1).
            // memory_total = 300 takes 3 bytes (key 1, varint 2). A FLOAT field takes 5 bytes (key
            // 1, fixed 4), and a BOOL takes 2. A negative INT32 such as battery_status = -1 takes
            // 11 bytes, because the varint is sign-extended to 10 bytes.
            override fun encodedSize(value: DeviceInfo): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.battery_level)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.battery_status)
                size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.memory_total)
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.memory_used)
                size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.memory_free)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.bluetooth_enabled)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.power_save)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.airplane_mode)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.screen_brightness)
                size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.device_uptime)
                size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.total_apps)
                size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.user_apps)
                size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.system_apps)
                size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.installed_by_play_store)
                size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.active_apps)
                size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.nearby_bl_devices)
                return size
            }

            // Fields are written in ascending tag order, and the stored unknown bytes are appended
            // last. The bytes written must add up to exactly what encodedSize reports, because an
            // enclosing message uses that figure as this message's length prefix.
            override fun encode(writer: ProtoWriter, value: DeviceInfo) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.battery_level)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.battery_status)
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.memory_total)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.memory_used)
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.memory_free)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.bluetooth_enabled)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.power_save)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.airplane_mode)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.screen_brightness)
                ProtoAdapter.INT64.encodeWithTag(writer, 10, value.device_uptime)
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.total_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.user_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.system_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.installed_by_play_store)
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.active_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.nearby_bl_devices)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so the calls run in
            // exactly the opposite order to the forward encode: unknown bytes first, then tags 16
            // down to 1. The result is the same byte layout either way. Changing the field order
            // in one overload without mirroring it in the other makes the two writers produce
            // different bytes.
            override fun encode(writer: ReverseProtoWriter, value: DeviceInfo) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.nearby_bl_devices)
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.active_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.installed_by_play_store)
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.system_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.user_apps)
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.total_apps)
                ProtoAdapter.INT64.encodeWithTag(writer, 10, value.device_uptime)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.screen_brightness)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.airplane_mode)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.power_save)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.bluetooth_enabled)
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.memory_free)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.memory_used)
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.memory_total)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.battery_status)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.battery_level)
            }

            // Each local starts as null so that a tag missing from the input leaves its field
            // absent, not zero. If a tag appears more than once, the later assignment overwrites
            // the earlier one, so the last value wins.
            override fun decode(reader: ProtoReader): DeviceInfo {
                var battery_level: Float? = null
                var battery_status: Int? = null
                var memory_total: Long? = null
                var memory_used: Long? = null
                var memory_free: Long? = null
                var bluetooth_enabled: Boolean? = null
                var power_save: Boolean? = null
                var airplane_mode: Boolean? = null
                var screen_brightness: Float? = null
                var device_uptime: Long? = null
                var total_apps: Int? = null
                var user_apps: Int? = null
                var system_apps: Int? = null
                var installed_by_play_store: Int? = null
                var active_apps: Int? = null
                var nearby_bl_devices: Int? = null
                // forEachTag reads tags until the end of this message and calls the block once per
                // tag. It returns the bytes that readUnknownField collected, which become the new
                // instance's unknownFields. Every known branch must consume its value with the
                // matching adapter, or the reader loses its place for the tags that follow.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> battery_level = ProtoAdapter.FLOAT.decode(reader)
                        2 -> battery_status = ProtoAdapter.INT32.decode(reader)
                        3 -> memory_total = ProtoAdapter.INT64.decode(reader)
                        4 -> memory_used = ProtoAdapter.INT64.decode(reader)
                        5 -> memory_free = ProtoAdapter.INT64.decode(reader)
                        6 -> bluetooth_enabled = ProtoAdapter.BOOL.decode(reader)
                        7 -> power_save = ProtoAdapter.BOOL.decode(reader)
                        8 -> airplane_mode = ProtoAdapter.BOOL.decode(reader)
                        9 -> screen_brightness = ProtoAdapter.FLOAT.decode(reader)
                        10 -> device_uptime = ProtoAdapter.INT64.decode(reader)
                        11 -> total_apps = ProtoAdapter.INT32.decode(reader)
                        12 -> user_apps = ProtoAdapter.INT32.decode(reader)
                        13 -> system_apps = ProtoAdapter.INT32.decode(reader)
                        14 -> installed_by_play_store = ProtoAdapter.INT32.decode(reader)
                        15 -> active_apps = ProtoAdapter.INT32.decode(reader)
                        16 -> nearby_bl_devices = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DeviceInfo(
                        battery_level = battery_level,
                        battery_status = battery_status,
                        memory_total = memory_total,
                        memory_used = memory_used,
                        memory_free = memory_free,
                        bluetooth_enabled = bluetooth_enabled,
                        power_save = power_save,
                        airplane_mode = airplane_mode,
                        screen_brightness = screen_brightness,
                        device_uptime = device_uptime,
                        total_apps = total_apps,
                        user_apps = user_apps,
                        system_apps = system_apps,
                        installed_by_play_store = installed_by_play_store,
                        active_apps = active_apps,
                        nearby_bl_devices = nearby_bl_devices,
                        unknownFields = unknownFields
                )
            }

            // Redaction clears only unknownFields and keeps all sixteen known fields unchanged,
            // because none of them is marked as redacted.
            override fun redact(value: DeviceInfo): DeviceInfo = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parceling runs through ADAPTER, so a DeviceInfo written to a Parcel is encoded with the
         * encode logic above and is read back through decode.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = AndroidMessage.newCreator(ADAPTER)

        /**
         * This fixes the Java serialization version of the message at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
