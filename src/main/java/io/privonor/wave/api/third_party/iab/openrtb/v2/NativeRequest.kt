/*
 * Models a native ad request as immutable AndroidMessage objects: NativeRequest holds Asset and
 * EventTrackers entries, and each Asset holds at most one of Title, Image, Data or a
 * BidRequest.Imp.Video. Each class has a companion ADAPTER, which is the only route between
 * objects and protobuf bytes. Decoding reads tags in any order, decodes child messages through
 * their own adapters and then calls the constructor, which checks required fields and the asset
 * oneof rule. Encoding writes fields in schema-index order, forward or mirrored through
 * ReverseProtoWriter, with unknown bytes last. CREATOR and copy also go through ADAPTER and the
 * constructor, so the same checks apply.
 */
package io.privonor.wave.api.third_party.iab.openrtb.v2

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest.Imp.Video
import okio.ByteString

// Source: third_party.iab.openrtb.v2.NativeRequest in third_party/iab/openrtb/v2/core.proto
class NativeRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    val ver: String? = null,
    layout: LayoutId? = null,
    adunit: AdUnitId? = null,
    context: ContextType? = null,
    contextsubtype: ContextSubtype? = null,
    plcmttype: PlacementType? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 6,
    )
    val plcmtcnt: Int? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 7,
    )
    val seq: Int? = null,
    assets: List<Asset> = emptyList(),
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 9,
    )
    val aurlsupport: Int? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 10,
    )
    val durlsupport: Int? = null,
    eventtrackers: List<EventTrackers> = emptyList(),
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 12,
    )
    val privacy: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<NativeRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The enum-typed fields from layout to plcmttype are null when their tag is absent. They are
     * also null when the decoder meets a number the enum adapter does not know. In that second
     * case the raw number is kept in unknownFields under the same tag, so it survives a decode and
     * re-encode round trip.
     */
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.LayoutId#ADAPTER",
        schemaIndex = 1,
    )
    val layout: LayoutId? = layout

    @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.AdUnitId#ADAPTER",
        schemaIndex = 2,
    )
    val adunit: AdUnitId? = adunit

    @field:WireField(
        tag = 7,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.ContextType#ADAPTER",
        schemaIndex = 3,
    )
    val context: ContextType? = context

    @field:WireField(
        tag = 8,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.ContextSubtype#ADAPTER",
        schemaIndex = 4,
    )
    val contextsubtype: ContextSubtype? = contextsubtype

    /**
     * plcmttype uses tag 9 but schemaIndex 5. The adapter writes fields in schemaIndex order, so
     * tags 7, 8 and 9 come out before tags 4 and 5 on the wire.
     */
    @field:WireField(
        tag = 9,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.PlacementType#ADAPTER",
        schemaIndex = 5,
    )
    val plcmttype: PlacementType? = plcmttype

    /**
     * Each tag-6 occurrence the decoder meets is appended to this list in wire order. A request
     * with no assets gets an empty list, never null.
     */
    @field:WireField(
        tag = 6,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeRequest${'$'}Asset#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 8,
    )
    /**
     * The list passes through immutableCopyOf, which is given the field name, so the message holds
     * a list that cannot be modified through it.
     */
    val assets: List<Asset> = immutableCopyOf("assets", assets)

    @field:WireField(
        tag = 13,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeRequest${'$'}EventTrackers#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 11,
    )
    /**
     * Built the same way as assets: one EventTrackers per tag-13 occurrence, in wire order.
     */
    val eventtrackers: List<EventTrackers> = immutableCopyOf("eventtrackers", eventtrackers)

    /**
     * Always throws AssertionError. To change a value, call copy, which builds a new instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields are compared before any known field. Two requests with the same known values
     * but different leftover bytes, such as an unrecognised LayoutId number, are therefore not
     * equal. Lists compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NativeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (ver != other.ver) return false
        if (layout != other.layout) return false
        if (adunit != other.adunit) return false
        if (context != other.context) return false
        if (contextsubtype != other.contextsubtype) return false
        if (plcmttype != other.plcmttype) return false
        if (plcmtcnt != other.plcmtcnt) return false
        if (seq != other.seq) return false
        if (assets != other.assets) return false
        if (aurlsupport != other.aurlsupport) return false
        if (durlsupport != other.durlsupport) return false
        if (eventtrackers != other.eventtrackers) return false
        if (privacy != other.privacy) return false
        return true
    }

    /**
     * The value is cached in the inherited hashCode slot, which starts at 0. The first call folds
     * every field in and stores the result; later calls return it. The message is immutable, so
     * the cache never goes stale. If the fold itself comes out as 0, it is simply recomputed on
     * each call, with the same answer.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. With unknownFields hash u and ver hash v, the result after this line is
            // u*37 + v. Int overflow just wraps.
            result = result * 37 + (ver?.hashCode() ?: 0)
            result = result * 37 + (layout?.hashCode() ?: 0)
            result = result * 37 + (adunit?.hashCode() ?: 0)
            result = result * 37 + (context?.hashCode() ?: 0)
            result = result * 37 + (contextsubtype?.hashCode() ?: 0)
            result = result * 37 + (plcmttype?.hashCode() ?: 0)
            result = result * 37 + (plcmtcnt?.hashCode() ?: 0)
            result = result * 37 + (seq?.hashCode() ?: 0)
            result = result * 37 + assets.hashCode()
            result = result * 37 + (aurlsupport?.hashCode() ?: 0)
            result = result * 37 + (durlsupport?.hashCode() ?: 0)
            result = result * 37 + eventtrackers.hashCode()
            result = result * 37 + (privacy?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Only set fields are printed: null fields and empty lists are skipped. A request with nothing
     * set prints NativeRequest{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        // ver goes through sanitize before printing. Numeric and enum values are printed as they
        // are.
        if (ver != null) result += """ver=${sanitize(ver)}"""
        if (layout != null) result += """layout=$layout"""
        if (adunit != null) result += """adunit=$adunit"""
        if (context != null) result += """context=$context"""
        if (contextsubtype != null) result += """contextsubtype=$contextsubtype"""
        if (plcmttype != null) result += """plcmttype=$plcmttype"""
        if (plcmtcnt != null) result += """plcmtcnt=$plcmtcnt"""
        if (seq != null) result += """seq=$seq"""
        if (assets.isNotEmpty()) result += """assets=$assets"""
        if (aurlsupport != null) result += """aurlsupport=$aurlsupport"""
        if (durlsupport != null) result += """durlsupport=$durlsupport"""
        if (eventtrackers.isNotEmpty()) result += """eventtrackers=$eventtrackers"""
        if (privacy != null) result += """privacy=$privacy"""
        return result.joinToString(prefix = "NativeRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Every parameter defaults to the current value, and the result comes from the constructor, so
     * the lists are wrapped again. Passing null for an optional field, for example plcmttype =
     * null, clears it in the copy.
     */
    fun copy(
        ver: String? = this.ver,
        layout: LayoutId? = this.layout,
        adunit: AdUnitId? = this.adunit,
        context: ContextType? = this.context,
        contextsubtype: ContextSubtype? = this.contextsubtype,
        plcmttype: PlacementType? = this.plcmttype,
        plcmtcnt: Int? = this.plcmtcnt,
        seq: Int? = this.seq,
        assets: List<Asset> = this.assets,
        aurlsupport: Int? = this.aurlsupport,
        durlsupport: Int? = this.durlsupport,
        eventtrackers: List<EventTrackers> = this.eventtrackers,
        privacy: Int? = this.privacy,
        unknownFields: ByteString = this.unknownFields,
    ): NativeRequest = NativeRequest(ver, layout, adunit, context, contextsubtype, plcmttype, plcmtcnt, seq,
        assets, aurlsupport, durlsupport, eventtrackers, privacy, unknownFields)

    /**
     * One requested asset. id is required, required is an optional uint32, and title, img, video
     * and data_ make up the asset_oneof group, of which at most one may be set.
     */
    class Asset(
        id: Int,
        required: Int? = null,
        title: Title? = null,
        img: Image? = null,
        video: Video? = null,
        data_: Data? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Asset, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        // Non-null by type. The decoder throws if tag 1 never arrives, so a decoded Asset always
        // has an id.
        val id: Int = id

        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            schemaIndex = 1,
        )
        // Stays null when absent. DEFAULT_REQUIRED in the companion is never filled in for it, so
        // a reader that wants the default must apply it itself.
        val required: Int? = required

        // oneofName only tags the four fields as one group. The Kotlin types allow all four to be
        // set, so the init block is what enforces the rule.
        @field:WireField(
            tag = 3,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeRequest${'$'}Asset${'$'}Title#ADAPTER",
            oneofName = "asset_oneof",
            schemaIndex = 2,
        )
        val title: Title? = title

        @field:WireField(
            tag = 4,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeRequest${'$'}Asset${'$'}Image#ADAPTER",
            oneofName = "asset_oneof",
            schemaIndex = 3,
        )
        val img: Image? = img

        @field:WireField(
            tag = 5,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest${'$'}Imp${'$'}Video#ADAPTER",
            oneofName = "asset_oneof",
            schemaIndex = 4,
        )
        // Reuses the BidRequest.Imp.Video type, so encoding, equality and redaction of this member
        // come from that class's ADAPTER.
        val video: Video? = video

        // In the schema this field is called data, while the Kotlin property is data_.
        // declaredName keeps the schema name attached to the property.
        @field:WireField(
            tag = 6,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeRequest${'$'}Asset${'$'}Data#ADAPTER",
            declaredName = "data",
            oneofName = "asset_oneof",
            schemaIndex = 5,
        )
        val data_: Data? = data_

        init {
            // countNonNull counts the set members of the group. An asset with all four null passes
            // (count 0). title plus img gives 2 and throws IllegalArgumentException. The check
            // runs on every construction path, so decode and copy can fail the same way.
            require(countNonNull(title, img, video, data_) <= 1) {
                "At most one of title, img, video, data_ may be non-null"
            }
        }

        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // unknownFields are compared first, as in NativeRequest.equals. The nested messages then
        // compare through their own equals.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Asset) return false
            if (unknownFields != other.unknownFields) return false
            if (id != other.id) return false
            if (required != other.required) return false
            if (title != other.title) return false
            if (img != other.img) return false
            if (video != other.video) return false
            if (data_ != other.data_) return false
            return true
        }

        // Cached the same way as NativeRequest.hashCode. id is a non-null Int, so it is hashed
        // directly with no null fallback.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + id.hashCode()
                result = result * 37 + (required?.hashCode() ?: 0)
                result = result * 37 + (title?.hashCode() ?: 0)
                result = result * 37 + (img?.hashCode() ?: 0)
                result = result * 37 + (video?.hashCode() ?: 0)
                result = result * 37 + (data_?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        // id is always printed. For example, an asset with id 1 and a Title of len 25 prints
        // Asset{id=1, title=Title{len=25}}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """id=$id"""
            if (required != null) result += """required=$required"""
            if (title != null) result += """title=$title"""
            if (img != null) result += """img=$img"""
            if (video != null) result += """video=$video"""
            if (data_ != null) result += """data_=$data_"""
            return result.joinToString(prefix = "Asset{", separator = ", ", postfix = "}")
        }

        // Because the constructor runs again, setting one oneof member on an asset that already
        // has another throws. For example, copy(img = x) on an asset that holds a title fails;
        // pass title = null as well.
        fun copy(
            id: Int = this.id,
            required: Int? = this.required,
            title: Title? = this.title,
            img: Image? = this.img,
            video: Video? = this.video,
            data_: Data? = this.data_,
            unknownFields: ByteString = this.unknownFields,
        ): Asset = Asset(id, required, title, img, video, data_, unknownFields)

        // Data sub-asset: type is a required DataAssetType and len is an optional int32.
        class Data(
            type: DataAssetType,
            len: Int? = null,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Data, Nothing>(ADAPTER, unknownFields) {
            @field:WireField(
                tag = 1,
                adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.DataAssetType#ADAPTER",
                label = WireField.Label.REQUIRED,
                schemaIndex = 0,
            )
            // Non-null by type. A tag-1 value whose number DataAssetType does not know leaves it
            // unset during decode, which then fails.
            val type: DataAssetType = type

            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 1,
            )
            val len: Int? = len

            override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Data) return false
                if (unknownFields != other.unknownFields) return false
                if (type != other.type) return false
                if (len != other.len) return false
                return true
            }

            override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + type.hashCode()
                    result = result * 37 + (len?.hashCode() ?: 0)
                    super.hashCode = result
                }
                return result
            }

            override fun toString(): String {
                val result = mutableListOf<String>()
                result += """type=$type"""
                if (len != null) result += """len=$len"""
                return result.joinToString(prefix = "Data{", separator = ", ", postfix = "}")
            }

            fun copy(
                type: DataAssetType = this.type,
                len: Int? = this.len,
                unknownFields: ByteString = this.unknownFields,
            ): Data = Data(type, len, unknownFields)

            // The companion holds the adapter, the Parcelable creator and the serialization id
            // shared by all Data instances.
            companion object {
                // LENGTH_DELIMITED because a Data is embedded in its parent as length-prefixed
                // bytes. The type string identifies the message when it is packed into a protobuf
                // Any. PROTO_2 selects proto2 rules.
                @JvmField
                val ADAPTER: ProtoAdapter<Data> = object : ProtoAdapter<Data>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Data::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeRequest.Asset.Data",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // Adds the size of the unknown bytes to each field's key-plus-value size; a
                    // null len adds 0. For example, len = 200 needs a 2-byte varint plus a 1-byte
                    // key, so it adds 3. The result must equal what encode writes, because a
                    // parent writes this size as the length prefix before the fields.
                    override fun encodedSize(`value`: Data): Int {
                        var size = value.unknownFields.size
                        size += DataAssetType.ADAPTER.encodedSizeWithTag(1, value.type)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.len)
                        return size
                    }

                    // Writes tag 1, then tag 2, then the unknown bytes. The order must stay in
                    // step with the reverse encoder so that both produce the same bytes.
                    override fun encode(writer: ProtoWriter, `value`: Data) {
                        DataAssetType.ADAPTER.encodeWithTag(writer, 1, value.type)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.len)
                        writer.writeBytes(value.unknownFields)
                    }

                    // ReverseProtoWriter fills its buffer from the end, so the calls run in
                    // mirrored order. The unknown bytes go first here so that they land last in
                    // the output.
                    override fun encode(writer: ReverseProtoWriter, `value`: Data) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.len)
                        DataAssetType.ADAPTER.encodeWithTag(writer, 1, value.type)
                    }

                    // forEachTag runs the lambda once per field until this message's bytes end. It
                    // returns every field the lambda passed to readUnknownField or addUnknownField
                    // as unknownFields.
                    override fun decode(reader: ProtoReader): Data {
                        var type: DataAssetType? = null
                        var len: Int? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                // An unknown DataAssetType number is stored as a VARINT unknown
                                // field under tag 1, and type stays as it was. If no later tag 1
                                // carries a known value, type is still null at the end and the
                                // decode throws.
                                1 -> try {
                                    type = DataAssetType.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                // If tag 2 repeats, the last value wins.
                                2 -> len = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        // missingRequiredFields builds an exception that names type. Throwing it
                        // here stops the decode before an invalid Data can exist.
                        return Data(
                            type = type ?: throw missingRequiredFields(type, "type"),
                            len = len,
                            unknownFields = unknownFields
                        )
                    }

                    // Only the unknown bytes are dropped. type and len are kept as they are.
                    override fun redact(`value`: Data): Data = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }

                // Parcels a Data as its ADAPTER bytes. Unparcelling therefore decodes again, with
                // the same required-field check.
                @JvmField
                val CREATOR: Parcelable.Creator<Data> = AndroidMessage.newCreator(ADAPTER)

                // Fixed id for Java serialization of this message class.
                private const val serialVersionUID: Long = 0L
            }
        }

        // Image sub-asset: every field is optional, and mimes is a repeated string.
        class Image(
            type: ImageAssetType? = null,
            w: Int? = null,
            h: Int? = null,
            wmin: Int? = null,
            hmin: Int? = null,
            mimes: List<String> = emptyList(),
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Image, Nothing>(ADAPTER, unknownFields) {
            @field:WireField(
                tag = 1,
                adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.ImageAssetType#ADAPTER",
                schemaIndex = 0,
            )
            /**
             * Null when absent or when the number is unknown to ImageAssetType. An unknown number
             * is kept in unknownFields under tag 1.
             */
            val type: ImageAssetType? = type

            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 1,
            )
            val w: Int? = w

            @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 2,
            )
            val h: Int? = h

            @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 3,
            )
            val wmin: Int? = wmin

            @field:WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 4,
            )
            val hmin: Int? = hmin

            @field:WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REPEATED,
                schemaIndex = 5,
            )
            /**
             * Holds one entry per tag-6 string in wire order, or an empty list when there are
             * none.
             */
            val mimes: List<String> = immutableCopyOf("mimes", mimes)

            override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Image) return false
                if (unknownFields != other.unknownFields) return false
                if (type != other.type) return false
                if (w != other.w) return false
                if (h != other.h) return false
                if (wmin != other.wmin) return false
                if (hmin != other.hmin) return false
                if (mimes != other.mimes) return false
                return true
            }

            /**
             * Cached like the other hashCode methods. mimes hashes by its contents in order.
             */
            override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + (type?.hashCode() ?: 0)
                    result = result * 37 + (w?.hashCode() ?: 0)
                    result = result * 37 + (h?.hashCode() ?: 0)
                    result = result * 37 + (wmin?.hashCode() ?: 0)
                    result = result * 37 + (hmin?.hashCode() ?: 0)
                    result = result * 37 + mimes.hashCode()
                    super.hashCode = result
                }
                return result
            }

            /**
             * Only set fields are printed, and mimes goes through sanitize. For example, w = 300
             * and h = 250 with nothing else prints Image{w=300, h=250}.
             */
            override fun toString(): String {
                val result = mutableListOf<String>()
                if (type != null) result += """type=$type"""
                if (w != null) result += """w=$w"""
                if (h != null) result += """h=$h"""
                if (wmin != null) result += """wmin=$wmin"""
                if (hmin != null) result += """hmin=$hmin"""
                if (mimes.isNotEmpty()) result += """mimes=${sanitize(mimes)}"""
                return result.joinToString(prefix = "Image{", separator = ", ", postfix = "}")
            }

            fun copy(
                type: ImageAssetType? = this.type,
                w: Int? = this.w,
                h: Int? = this.h,
                wmin: Int? = this.wmin,
                hmin: Int? = this.hmin,
                mimes: List<String> = this.mimes,
                unknownFields: ByteString = this.unknownFields,
            ): Image = Image(type, w, h, wmin, hmin, mimes, unknownFields)

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<Image> = object : ProtoAdapter<Image>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Image::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeRequest.Asset.Image",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // Repeated strings are never packed, so each element gets its own key and
                    // length prefix. For example, mimes image/png and image/jpeg cost 1+1+9 = 11
                    // and 1+1+10 = 12 bytes, 23 in all.
                    override fun encodedSize(`value`: Image): Int {
                        var size = value.unknownFields.size
                        size += ImageAssetType.ADAPTER.encodedSizeWithTag(1, value.type)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.w)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.h)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.wmin)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.hmin)
                        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.mimes)
                        return size
                    }

                    // Writes the fields in tag order, then the unknown bytes. The byte count must
                    // match encodedSize.
                    override fun encode(writer: ProtoWriter, `value`: Image) {
                        ImageAssetType.ADAPTER.encodeWithTag(writer, 1, value.type)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.w)
                        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.h)
                        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.wmin)
                        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.hmin)
                        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.mimes)
                        writer.writeBytes(value.unknownFields)
                    }

                    // The mirror of the forward encode: unknown bytes first, then tags 6 down to
                    // 1.
                    override fun encode(writer: ReverseProtoWriter, `value`: Image) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.mimes)
                        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.hmin)
                        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.wmin)
                        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.h)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.w)
                        ImageAssetType.ADAPTER.encodeWithTag(writer, 1, value.type)
                    }

                    // mimes starts empty and grows with each tag 6. The other fields keep their
                    // last value seen.
                    override fun decode(reader: ProtoReader): Image {
                        var type: ImageAssetType? = null
                        var w: Int? = null
                        var h: Int? = null
                        var wmin: Int? = null
                        var hmin: Int? = null
                        val mimes = mutableListOf<String>()
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                // type is optional, so an unknown ImageAssetType number only moves
                                // into the unknown fields and the decode goes on.
                                1 -> try {
                                    type = ImageAssetType.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                2 -> w = ProtoAdapter.INT32.decode(reader)
                                3 -> h = ProtoAdapter.INT32.decode(reader)
                                4 -> wmin = ProtoAdapter.INT32.decode(reader)
                                5 -> hmin = ProtoAdapter.INT32.decode(reader)
                                6 -> mimes.add(ProtoAdapter.STRING.decode(reader))
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        // Image has no required fields and no oneof group, so building it here
                        // cannot fail on missing data.
                        return Image(
                            type = type,
                            w = w,
                            h = h,
                            wmin = wmin,
                            hmin = hmin,
                            mimes = mimes,
                            unknownFields = unknownFields
                        )
                    }

                    // Drops only the unknown bytes and keeps every known field, mimes included.
                    override fun redact(`value`: Image): Image = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Image> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        // Title sub-asset with one required int32, len.
        class Title(
            len: Int,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Title, Nothing>(ADAPTER, unknownFields) {
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                label = WireField.Label.REQUIRED,
                schemaIndex = 0,
            )
            /**
             * Non-null by type. A Title can only be decoded if tag 1 is present.
             */
            val len: Int = len

            override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Title) return false
                if (unknownFields != other.unknownFields) return false
                if (len != other.len) return false
                return true
            }

            /**
             * The cached hash is unknownFields' hash times 37 plus the hash of len.
             */
            override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + len.hashCode()
                    super.hashCode = result
                }
                return result
            }

            /**
             * The output always has exactly one field, for example Title{len=25}.
             */
            override fun toString(): String {
                val result = mutableListOf<String>()
                result += """len=$len"""
                return result.joinToString(prefix = "Title{", separator = ", ", postfix = "}")
            }

            fun copy(
                len: Int = this.len,
                unknownFields: ByteString = this.unknownFields,
            ): Title = Title(len, unknownFields)

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<Title> = object : ProtoAdapter<Title>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Title::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeRequest.Asset.Title",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // For example, len = 25 takes a 1-byte key and a 1-byte varint, so 2 bytes
                    // plus unknownFields. A negative int32 is sign-extended, so len = -1 takes 1 +
                    // 10 = 11 bytes.
                    override fun encodedSize(`value`: Title): Int {
                        var size = value.unknownFields.size
                        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.len)
                        return size
                    }

                    override fun encode(writer: ProtoWriter, `value`: Title) {
                        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.len)
                        writer.writeBytes(value.unknownFields)
                    }

                    // Unknown bytes go in first so that they end up after tag 1 in the output.
                    override fun encode(writer: ReverseProtoWriter, `value`: Title) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.len)
                    }

                    // If tag 1 never appears, len is still null after the loop and the decode
                    // throws.
                    override fun decode(reader: ProtoReader): Title {
                        var len: Int? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> len = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Title(
                            len = len ?: throw missingRequiredFields(len, "len"),
                            unknownFields = unknownFields
                        )
                    }

                    // Only the unknown bytes are cleared, so len survives redaction.
                    override fun redact(`value`: Title): Title = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Title> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        companion object {
            /**
             * The schema default for Asset.required. Decoding never applies it, so a missing tag 2
             * still reads as null.
             */
            const val DEFAULT_REQUIRED: Int = 0

            /**
             * The adapter for one Asset. Each oneof member is delegated to its own message's
             * ADAPTER.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Asset> = object : ProtoAdapter<Asset>(
                FieldEncoding.LENGTH_DELIMITED,
                Asset::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.NativeRequest.Asset",
                PROTO_2,
                null,
                "third_party/iab/openrtb/v2/core.proto"
            ) {
                // Nested messages are counted as key, length prefix and their own encodedSize, and
                // an unset member adds 0. For example, id 1 with a Title of len 25: id takes 2
                // bytes, and the title takes 1 key + 1 length + 2 inner = 4, so 6 in total.
                override fun encodedSize(`value`: Asset): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.required)
                    size += Title.ADAPTER.encodedSizeWithTag(3, value.title)
                    size += Image.ADAPTER.encodedSizeWithTag(4, value.img)
                    size += BidRequest.Imp.Video.ADAPTER.encodedSizeWithTag(5, value.video)
                    size += Data.ADAPTER.encodedSizeWithTag(6, value.data_)
                    return size
                }

                // The constructor allows at most one oneof member, so at most one of tags 3 to 6
                // is ever written.
                override fun encode(writer: ProtoWriter, `value`: Asset) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.required)
                    Title.ADAPTER.encodeWithTag(writer, 3, value.title)
                    Image.ADAPTER.encodeWithTag(writer, 4, value.img)
                    BidRequest.Imp.Video.ADAPTER.encodeWithTag(writer, 5, value.video)
                    Data.ADAPTER.encodeWithTag(writer, 6, value.data_)
                    writer.writeBytes(value.unknownFields)
                }

                // Writes the unknown bytes first, then tags 6 down to 1, mirroring the forward
                // encode.
                override fun encode(writer: ReverseProtoWriter, `value`: Asset) {
                    writer.writeBytes(value.unknownFields)
                    Data.ADAPTER.encodeWithTag(writer, 6, value.data_)
                    BidRequest.Imp.Video.ADAPTER.encodeWithTag(writer, 5, value.video)
                    Image.ADAPTER.encodeWithTag(writer, 4, value.img)
                    Title.ADAPTER.encodeWithTag(writer, 3, value.title)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.required)
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                }

                // Every nested message is decoded recursively by its adapter. A failure inside
                // one, such as a Title without len, propagates and aborts this Asset.
                override fun decode(reader: ProtoReader): Asset {
                    var id: Int? = null
                    var required: Int? = null
                    var title: Title? = null
                    var img: Image? = null
                    var video: Video? = null
                    var data_: Data? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> id = ProtoAdapter.INT32.decode(reader)
                            2 -> required = ProtoAdapter.UINT32.decode(reader)
                            // A later tag 3 replaces an earlier title rather than merging into it.
                            // If the bytes carry, say, both tag 3 and tag 4, both are kept and the
                            // constructor then rejects the asset.
                            3 -> title = Title.ADAPTER.decode(reader)
                            4 -> img = Image.ADAPTER.decode(reader)
                            5 -> video = BidRequest.Imp.Video.ADAPTER.decode(reader)
                            6 -> data_ = Data.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // id is checked first. If it is missing, the oneof check never runs.
                    return Asset(
                        id = id ?: throw missingRequiredFields(id, "id"),
                        required = required,
                        title = title,
                        img = img,
                        video = video,
                        data_ = data_,
                        unknownFields = unknownFields
                    )
                }

                // Recurses into whichever oneof member is set, so unknown bytes are dropped at
                // every depth. Null members stay null. id and required are kept.
                override fun redact(`value`: Asset): Asset = value.copy(
                    title = value.title?.let(Title.ADAPTER::redact),
                    img = value.img?.let(Image.ADAPTER::redact),
                    video = value.video?.let(BidRequest.Imp.Video.ADAPTER::redact),
                    data_ = value.data_?.let(Data.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Parcelling goes through ADAPTER, so an unparcelled Asset passes the id and oneof
             * checks again.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Asset> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * One event-tracking entry: a required EventType and a repeated list of EventTrackingMethod
     * values.
     */
    class EventTrackers(
        event: EventType,
        methods: List<EventTrackingMethod> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<EventTrackers, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 1,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.EventType#ADAPTER",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        val event: EventType = event

        @field:WireField(
            tag = 2,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.EventTrackingMethod#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 1,
        )
        /**
         * Holds the methods in wire order. Numbers unknown to EventTrackingMethod never reach this
         * list.
         */
        val methods: List<EventTrackingMethod> = immutableCopyOf("methods", methods)

        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is EventTrackers) return false
            if (unknownFields != other.unknownFields) return false
            if (event != other.event) return false
            if (methods != other.methods) return false
            return true
        }

        /**
         * Cached like the other hashCode methods. event is non-null, and methods hashes by its
         * contents.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + event.hashCode()
                result = result * 37 + methods.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * event is always printed, and methods only when the list is not empty.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """event=$event"""
            if (methods.isNotEmpty()) result += """methods=$methods"""
            return result.joinToString(prefix = "EventTrackers{", separator = ", ", postfix = "}")
        }

        fun copy(
            event: EventType = this.event,
            methods: List<EventTrackingMethod> = this.methods,
            unknownFields: ByteString = this.unknownFields,
        ): EventTrackers = EventTrackers(event, methods, unknownFields)

        /**
         * The companion holds the adapter, the Parcelable creator and the serialization id shared
         * by all EventTrackers instances.
         */
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<EventTrackers> = object : ProtoAdapter<EventTrackers>(
                FieldEncoding.LENGTH_DELIMITED,
                EventTrackers::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.NativeRequest.EventTrackers",
                PROTO_2,
                null,
                "third_party/iab/openrtb/v2/core.proto"
            ) {
                // asRepeated, unlike a packed adapter, writes each method with its own key, so
                // every element costs a key byte plus its varint.
                override fun encodedSize(`value`: EventTrackers): Int {
                    var size = value.unknownFields.size
                    size += EventType.ADAPTER.encodedSizeWithTag(1, value.event)
                    size += EventTrackingMethod.ADAPTER.asRepeated().encodedSizeWithTag(2, value.methods)
                    return size
                }

                override fun encode(writer: ProtoWriter, `value`: EventTrackers) {
                    EventType.ADAPTER.encodeWithTag(writer, 1, value.event)
                    EventTrackingMethod.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.methods)
                    writer.writeBytes(value.unknownFields)
                }

                // Unknown bytes first, then tag 2, then tag 1, so the output matches the forward
                // encode.
                override fun encode(writer: ReverseProtoWriter, `value`: EventTrackers) {
                    writer.writeBytes(value.unknownFields)
                    EventTrackingMethod.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.methods)
                    EventType.ADAPTER.encodeWithTag(writer, 1, value.event)
                }

                override fun decode(reader: ProtoReader): EventTrackers {
                    var event: EventType? = null
                    val methods = mutableListOf<EventTrackingMethod>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // An unknown EventType number goes to the unknown fields under tag 1.
                            // If no known event follows, the required check below throws.
                            1 -> try {
                                event = EventType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            // tryDecode appends the decoded values to methods. An unknown number
                            // raises the exception caught here and is kept as an unknown VARINT
                            // field under tag 2. For example, known, unknown, known on the wire
                            // gives a list of two, with the middle value in unknownFields.
                            2 -> try {
                                EventTrackingMethod.ADAPTER.tryDecode(reader, methods)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Fails when event was never set to a known value, so one bad tracker aborts
                    // the whole NativeRequest decode.
                    return EventTrackers(
                        event = event ?: throw missingRequiredFields(event, "event"),
                        methods = methods,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped, which also removes the kept unknown method
                // numbers.
                override fun redact(`value`: EventTrackers): EventTrackers = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<EventTrackers> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * The schema default for plcmtcnt. decode leaves the field null when tag 4 is absent, and
         * encode writes nothing for null. Callers who need the value must use plcmtcnt ?:
         * DEFAULT_PLCMTCNT.
         */
        const val DEFAULT_PLCMTCNT: Int = 1

        /**
         * The schema default for seq. Like DEFAULT_PLCMTCNT, it is never filled in by decode, so a
         * missing tag 5 reads as null.
         */
        const val DEFAULT_SEQ: Int = 0

        /**
         * The top-level adapter. It drives the Asset and EventTrackers adapters for the repeated
         * fields and the enum adapters for the single fields.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<NativeRequest> = object : ProtoAdapter<NativeRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            NativeRequest::class,
            "type.googleapis.com/third_party.iab.openrtb.v2.NativeRequest",
            PROTO_2,
            null,
            "third_party/iab/openrtb/v2/core.proto"
        ) {
            // Sums the same fields, in the same order, that encode writes. For example, plcmtcnt =
            // 1 adds a 1-byte key and a 1-byte value, and a null field adds 0. Every tag here is
            // below 16, so every key fits in one byte.
            override fun encodedSize(`value`: NativeRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ver)
                size += LayoutId.ADAPTER.encodedSizeWithTag(2, value.layout)
                size += AdUnitId.ADAPTER.encodedSizeWithTag(3, value.adunit)
                size += ContextType.ADAPTER.encodedSizeWithTag(7, value.context)
                size += ContextSubtype.ADAPTER.encodedSizeWithTag(8, value.contextsubtype)
                size += PlacementType.ADAPTER.encodedSizeWithTag(9, value.plcmttype)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.plcmtcnt)
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.seq)
                size += Asset.ADAPTER.asRepeated().encodedSizeWithTag(6, value.assets)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.aurlsupport)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.durlsupport)
                size += EventTrackers.ADAPTER.asRepeated().encodedSizeWithTag(13, value.eventtrackers)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(14, value.privacy)
                return size
            }

            // Writes fields in schemaIndex order (1, 2, 3, 7, 8, 9, 4, 5, 6, 11, 12, 13, 14)
            // rather than tag order, with the unknown bytes last. Decoders accept fields in any
            // order, so this order only decides the exact bytes produced.
            override fun encode(writer: ProtoWriter, `value`: NativeRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
                LayoutId.ADAPTER.encodeWithTag(writer, 2, value.layout)
                AdUnitId.ADAPTER.encodeWithTag(writer, 3, value.adunit)
                ContextType.ADAPTER.encodeWithTag(writer, 7, value.context)
                ContextSubtype.ADAPTER.encodeWithTag(writer, 8, value.contextsubtype)
                PlacementType.ADAPTER.encodeWithTag(writer, 9, value.plcmttype)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.plcmtcnt)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.seq)
                Asset.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.assets)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.aurlsupport)
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.durlsupport)
                EventTrackers.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.eventtrackers)
                ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.privacy)
                writer.writeBytes(value.unknownFields)
            }

            // The exact mirror of the forward list: unknown bytes first, then tag 14 back to tag
            // 1, so the reversed buffer matches the forward bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: NativeRequest) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.privacy)
                EventTrackers.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.eventtrackers)
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.durlsupport)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.aurlsupport)
                Asset.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.assets)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.seq)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.plcmtcnt)
                PlacementType.ADAPTER.encodeWithTag(writer, 9, value.plcmttype)
                ContextSubtype.ADAPTER.encodeWithTag(writer, 8, value.contextsubtype)
                ContextType.ADAPTER.encodeWithTag(writer, 7, value.context)
                AdUnitId.ADAPTER.encodeWithTag(writer, 3, value.adunit)
                LayoutId.ADAPTER.encodeWithTag(writer, 2, value.layout)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
            }

            // Collects each field in a local, leaving optional fields null unless seen. Lists only
            // grow. Nothing is checked until the constructor runs at the end.
            override fun decode(reader: ProtoReader): NativeRequest {
                var ver: String? = null
                var layout: LayoutId? = null
                var adunit: AdUnitId? = null
                var context: ContextType? = null
                var contextsubtype: ContextSubtype? = null
                var plcmttype: PlacementType? = null
                var plcmtcnt: Int? = null
                var seq: Int? = null
                val assets = mutableListOf<Asset>()
                var aurlsupport: Int? = null
                var durlsupport: Int? = null
                val eventtrackers = mutableListOf<EventTrackers>()
                var privacy: Int? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 repeats, the last string wins.
                        1 -> ver = ProtoAdapter.STRING.decode(reader)
                        // Each enum tag below uses the same pattern: a known number sets the
                        // field, and an unknown one becomes a VARINT unknown field under that tag,
                        // leaving the field unchanged.
                        2 -> try {
                            layout = LayoutId.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> try {
                            adunit = AdUnitId.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        7 -> try {
                            context = ContextType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> try {
                            contextsubtype = ContextSubtype.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        9 -> try {
                            plcmttype = PlacementType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A later tag 4 or tag 5 overwrites an earlier one.
                        4 -> plcmtcnt = ProtoAdapter.INT32.decode(reader)
                        5 -> seq = ProtoAdapter.INT32.decode(reader)
                        // Each Asset is fully decoded and checked before it is added. An asset
                        // without an id, or with two oneof members, aborts the whole request.
                        6 -> assets.add(Asset.ADAPTER.decode(reader))
                        // UINT32 values are held in a signed Int, so anything above Int.MAX_VALUE
                        // reads as negative. For example, 4294967295 comes back as -1, and the
                        // same applies to durlsupport and privacy.
                        11 -> aurlsupport = ProtoAdapter.UINT32.decode(reader)
                        12 -> durlsupport = ProtoAdapter.UINT32.decode(reader)
                        // Each tracker is decoded in full, so a tracker without a known event
                        // aborts the request.
                        13 -> eventtrackers.add(EventTrackers.ADAPTER.decode(reader))
                        14 -> privacy = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The locally built lists are passed straight in. The constructor then wraps them
                // through immutableCopyOf, so later changes to these locals cannot reach the
                // message.
                return NativeRequest(
                    ver = ver,
                    layout = layout,
                    adunit = adunit,
                    context = context,
                    contextsubtype = contextsubtype,
                    plcmttype = plcmttype,
                    plcmtcnt = plcmtcnt,
                    seq = seq,
                    assets = assets,
                    aurlsupport = aurlsupport,
                    durlsupport = durlsupport,
                    eventtrackers = eventtrackers,
                    privacy = privacy,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into every asset and tracker through redactElements and clears
            // the top-level unknown bytes. All scalar and enum fields are kept.
            override fun redact(`value`: NativeRequest): NativeRequest = value.copy(
                assets = value.assets.redactElements(Asset.ADAPTER),
                eventtrackers = value.eventtrackers.redactElements(EventTrackers.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelling writes the ADAPTER bytes and unparcelling decodes them, so a parcel round
         * trip gives an equal request.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NativeRequest> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed id for Java serialization of the top-level message.
         */
        private const val serialVersionUID: Long = 0L
    }
}
