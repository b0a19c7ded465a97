/*
 * Holds an OpenRTB 2 native ad response as immutable Wire messages for Android. A top-level
 * NativeResponse holds assets, a required Link and tracker lists, and nests the Asset type (with
 * its Title, Image, Video and Data variants), Link and EventTracker. Each type pairs a class with
 * a companion ADAPTER: the class gives equals, hashCode, toString and copy over every field plus
 * retained unknown bytes, and the ADAPTER sizes, encodes, decodes and redacts the type in proto2
 * wire format. Decoding runs top-down, with each adapter handing nested tags to the child adapter,
 * and a missing required field anywhere makes the whole decode throw. Each CREATOR lets a message
 * cross a Parcel through the same adapter.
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
import okio.ByteString

/**
 * Native ad markup response.
 */
public class NativeResponse(
    /**
     * Version of the Native Markup version in use.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    public val ver: String? = null,
    assets: List<Asset> = emptyList(),
    /**
     * A url which returns an Asset Object; used as an alternative to returning an assets array.
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
    )
    public val assetsurl: String? = null,
    /**
     * A url which returns an Asset Object; used as an alternative device-specific content
     * generation endpoint.
     */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
    )
    public val dcourl: String? = null,
    /**
     * Default link object for the native ad.
     */
    @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Link#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 4,
    )
    public val link: Link,
    imptrackers: List<String> = emptyList(),
    /**
     * JavaScript based impression tracker.
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 6,
    )
    public val jstracker: String? = null,
    eventtrackers: List<EventTracker> = emptyList(),
    /**
     * URL of the privacy policy for the native ad.
     */
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 8,
    )
    public val privacy: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<NativeResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * List of native ad's assets.
     */
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Asset#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Stored as a copy made by immutableCopyOf. Neither the mutable list that decode builds nor
     * any list a caller passes can change this message after construction.
     */
    public val assets: List<Asset> = immutableCopyOf("assets", assets)

    /**
     * Impression tracking URLs.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 5,
    )
    /**
     * Each string becomes its own tag-4 record, and decode appends records in arrival order, so
     * order is preserved and duplicates are kept.
     */
    public val imptrackers: List<String> = immutableCopyOf("imptrackers", imptrackers)

    /**
     * Repeated EventTracker list under tag 8. Decoded entries are appended in wire order, and
     * duplicates are not merged.
     */
    @field:WireField(
        tag = 8,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}EventTracker#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 7,
    )
    public val eventtrackers: List<EventTracker> = immutableCopyOf("eventtrackers", eventtrackers)

    /**
     * Always throws AssertionError. To change a field, call copy, which builds a fresh instance
     * through the constructor and so copies the lists again.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Checks unknownFields first, then each field in declaration order. Lists compare element by
     * element, so two responses with the same assets in a different order are unequal. Retained
     * unknown bytes count too, so two otherwise identical messages differ if only one kept extra
     * fields from decoding.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NativeResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (ver != other.ver) return false
        if (assets != other.assets) return false
        if (assetsurl != other.assetsurl) return false
        if (dcourl != other.dcourl) return false
        if (link != other.link) return false
        if (imptrackers != other.imptrackers) return false
        if (jstracker != other.jstracker) return false
        if (eventtrackers != other.eventtrackers) return false
        if (privacy != other.privacy) return false
        return true
    }

    /**
     * Computed lazily and cached in the inherited hashCode slot, with 0 meaning not yet computed,
     * so a result that happens to be 0 is recomputed on every call. Each step multiplies by 37 and
     * adds the next field's hash, using 0 for nulls, and wraps on Int overflow.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (ver?.hashCode() ?: 0)
            result = result * 37 + assets.hashCode()
            result = result * 37 + (assetsurl?.hashCode() ?: 0)
            result = result * 37 + (dcourl?.hashCode() ?: 0)
            result = result * 37 + link.hashCode()
            result = result * 37 + imptrackers.hashCode()
            result = result * 37 + (jstracker?.hashCode() ?: 0)
            result = result * 37 + eventtrackers.hashCode()
            result = result * 37 + (privacy?.hashCode() ?: 0)
            // The message is immutable, so the cached value stays valid. Later calls skip walking
            // the nested assets and trackers.
            super.hashCode = result
        }
        return result
    }

    /**
     * Lists only fields that are set, skipping nulls and empty lists; link is required and so
     * always appears. String values pass through sanitize, and nested messages use their own
     * toString. A response with only link set prints as NativeResponse{link=Link{...}}.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (ver != null) result += """ver=${sanitize(ver)}"""
        if (assets.isNotEmpty()) result += """assets=$assets"""
        if (assetsurl != null) result += """assetsurl=${sanitize(assetsurl)}"""
        if (dcourl != null) result += """dcourl=${sanitize(dcourl)}"""
        result += """link=$link"""
        if (imptrackers.isNotEmpty()) result += """imptrackers=${sanitize(imptrackers)}"""
        if (jstracker != null) result += """jstracker=${sanitize(jstracker)}"""
        if (eventtrackers.isNotEmpty()) result += """eventtrackers=$eventtrackers"""
        if (privacy != null) result += """privacy=${sanitize(privacy)}"""
        return result.joinToString(prefix = "NativeResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new instance with the given fields replaced; defaults keep the current values,
     * including unknownFields. The constructor copies lists again, so the result never shares a
     * mutable list with the caller. For example, copy(privacy = null) equals this response except
     * that privacy is unset.
     */
    public fun copy(
        ver: String? = this.ver,
        assets: List<Asset> = this.assets,
        assetsurl: String? = this.assetsurl,
        dcourl: String? = this.dcourl,
        link: Link = this.link,
        imptrackers: List<String> = this.imptrackers,
        jstracker: String? = this.jstracker,
        eventtrackers: List<EventTracker> = this.eventtrackers,
        privacy: String? = this.privacy,
        unknownFields: ByteString = this.unknownFields,
    ): NativeResponse = NativeResponse(ver, assets, assetsurl, dcourl, link, imptrackers, jstracker,
        eventtrackers, privacy, unknownFields)

    /**
     * One asset of the response. It has a required id, an optional UINT32 required flag, at most
     * one of the title, img, video or data_ variants (the asset_oneof group), and an optional link
     * of its own. The one-variant rule is enforced at construction, so every path that builds an
     * Asset is checked, decode and copy included.
     */
    public class Asset(
        /**
         * A unique asset ID, assigned by exchange.
         */
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        public val id: Int,
        /**
         * Set to 1 if asset is required.
         */
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            schemaIndex = 1,
        )
        public val required: Int? = null,
        @field:WireField(
            tag = 3,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Asset${'$'}Title#ADAPTER",
            oneofName = "asset_oneof",
            schemaIndex = 2,
        )
        public val title: Title? = null,
        @field:WireField(
            tag = 4,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Asset${'$'}Image#ADAPTER",
            oneofName = "asset_oneof",
            schemaIndex = 3,
        )
        public val img: Image? = null,
        @field:WireField(
            tag = 5,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Asset${'$'}Video#ADAPTER",
            oneofName = "asset_oneof",
            schemaIndex = 4,
        )
        public val video: Video? = null,
        @field:WireField(
            tag = 6,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Asset${'$'}Data#ADAPTER",
            declaredName = "data",
            oneofName = "asset_oneof",
            schemaIndex = 5,
        )
        public val data_: Data? = null,
        @field:WireField(
            tag = 7,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.NativeResponse${'$'}Link#ADAPTER",
            schemaIndex = 6,
        )
        public val link: Link? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Asset, Nothing>(ADAPTER, unknownFields) {
        // countNonNull counts the four variant fields, and two or more set makes require throw
        // IllegalArgumentException. Decode hits this when the input carries, say, both a tag-3
        // title and a tag-4 img. Zero set is allowed, and link is outside the group and is not
        // counted.
        init {
            require(countNonNull(title, img, video, data_) <= 1) {
                "At most one of title, img, video, data_ may be non-null"
            }
        }

        public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Compares every field, including all four variants. Since at most one variant is set, two
        // assets with the same id but different variants are unequal.
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Asset) return false
            if (unknownFields != other.unknownFields) return false
            if (id != other.id) return false
            if (required != other.required) return false
            if (title != other.title) return false
            if (img != other.img) return false
            if (video != other.video) return false
            if (data_ != other.data_) return false
            if (link != other.link) return false
            return true
        }

        // Uses the same lazy caching as NativeResponse.hashCode. id contributes its Int hash
        // directly, and each unset optional adds 0 before the next multiplication by 37.
        public override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + id.hashCode()
                result = result * 37 + (required?.hashCode() ?: 0)
                result = result * 37 + (title?.hashCode() ?: 0)
                result = result * 37 + (img?.hashCode() ?: 0)
                result = result * 37 + (video?.hashCode() ?: 0)
                result = result * 37 + (data_?.hashCode() ?: 0)
                result = result * 37 + (link?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        // id is required and always printed first; the variant that is set, if any, appears
        // through its own toString. Asset(id = 2, required = 1) prints Asset{id=2, required=1}.
        public override fun toString(): String {
            val result = mutableListOf<String>()
            result += """id=$id"""
            if (required != null) result += """required=$required"""
            if (title != null) result += """title=$title"""
            if (img != null) result += """img=$img"""
            if (video != null) result += """video=$video"""
            if (data_ != null) result += """data_=$data_"""
            if (link != null) result += """link=$link"""
            return result.joinToString(prefix = "Asset{", separator = ", ", postfix = "}")
        }

        // Goes through the constructor, so the init check runs again. Calling copy(img =
        // someImage) on an asset that already has a title throws. Clear the old variant in the
        // same call, as in copy(title = null, img = someImage).
        public fun copy(
            id: Int = this.id,
            required: Int? = this.required,
            title: Title? = this.title,
            img: Image? = this.img,
            video: Video? = this.video,
            data_: Data? = this.data_,
            link: Link? = this.link,
            unknownFields: ByteString = this.unknownFields,
        ): Asset = Asset(id, required, title, img, video, data_, link, unknownFields)

        // Text variant of an asset, with a required text and an optional len. Neither field is a
        // nested message, so redact only drops unknown bytes.
        public class Title(
            /**
             * The text associated with the text element.
             */
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REQUIRED,
                schemaIndex = 0,
            )
            public val text: String,
            /**
             * The length of the title.
             */
            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 1,
            )
            public val len: Int? = null,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Title, Nothing>(ADAPTER, unknownFields) {
            public override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            public override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Title) return false
                if (unknownFields != other.unknownFields) return false
                if (text != other.text) return false
                if (len != other.len) return false
                return true
            }

            public override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + text.hashCode()
                    result = result * 37 + (len?.hashCode() ?: 0)
                    super.hashCode = result
                }
                return result
            }

            // text is required and always listed; len appears only when set.
            public override fun toString(): String {
                val result = mutableListOf<String>()
                result += """text=${sanitize(text)}"""
                if (len != null) result += """len=$len"""
                return result.joinToString(prefix = "Title{", separator = ", ", postfix = "}")
            }

            // Title's constructor has no checks, so copy only rebuilds fields. Passing
            // unknownFields = ByteString.EMPTY is how redact drops retained bytes.
            public fun copy(
                text: String = this.text,
                len: Int? = this.len,
                unknownFields: ByteString = this.unknownFields,
            ): Title = Title(text, len, unknownFields)

            // ADAPTER is declared before CREATOR because companion properties initialize in order
            // and newCreator receives ADAPTER.
            public companion object {
                // Exposed as a static field with no getter. Asset's WireField adapter strings name
                // this field as Title#ADAPTER.
                @JvmField
                public val ADAPTER: ProtoAdapter<Title> = object : ProtoAdapter<Title>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Title::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.Asset.Title",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // Must match encode byte for byte, since callers use it for the length prefix
                    // written before the nested bytes. Text "Hi" with no len gives 1 tag byte + 1
                    // length byte + 2 text bytes = 4. Setting len = 5 adds a tag byte and a
                    // one-byte varint, for 6 in all. A negative len costs 1 + 10, because INT32
                    // negatives are sign-extended to ten-byte varints.
                    public override fun encodedSize(`value`: Title): Int {
                        var size = value.unknownFields.size
                        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                        // A null len adds 0 bytes, which mirrors encode writing nothing for it.
                        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.len)
                        return size
                    }

                    // Writes fields in tag order, then appends retained unknown bytes unchanged. A
                    // decode-then-encode round trip therefore keeps fields this type does not
                    // model.
                    public override fun encode(writer: ProtoWriter, `value`: Title) {
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.len)
                        writer.writeBytes(value.unknownFields)
                    }

                    // The reverse writer fills its buffer from the end, so these calls run
                    // opposite to the forward encode. The finished bytes match the forward order:
                    // text, len, then unknown bytes.
                    public override fun encode(writer: ReverseProtoWriter, `value`: Title) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.len)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                    }

                    // Reads tags until the message ends. forEachTag returns the raw bytes of every
                    // tag that was routed to readUnknownField. A repeated tag 1 overwrites the
                    // earlier text, so the last value wins. If no tag 1 arrives, text stays null
                    // and missingRequiredFields throws instead of building a Title.
                    public override fun decode(reader: ProtoReader): Title {
                        var text: String? = null
                        var len: Int? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> text = ProtoAdapter.STRING.decode(reader)
                                2 -> len = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Title(
                            text = text ?: throw missingRequiredFields(text, "text"),
                            len = len,
                            unknownFields = unknownFields
                        )
                    }

                    // Clears only unknownFields and keeps text and len, since neither field's
                    // WireField annotation sets redacted.
                    public override fun redact(`value`: Title): Title = value.copy(
                        unknownFields =
                        ByteString.EMPTY
                    )
                }

                // Lets a Title be written to and read from a Parcel, with reading going through
                // ADAPTER.
                @JvmField
                public val CREATOR: Parcelable.Creator<Title> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        /**
         * An image object.
         */
        public class Image(
            /**
             * Type ID of the image element supported by the publisher.
             */
            @field:WireField(
                tag = 4,
                adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.ImageAssetType#ADAPTER",
                schemaIndex = 0,
            )
            public val type: ImageAssetType? = null,
            /**
             * URL of the image asset.
             */
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REQUIRED,
                schemaIndex = 1,
            )
            public val url: String,
            /**
             * Width of the image in pixels.
             */
            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 2,
            )
            public val w: Int? = null,
            /**
             * Height of the image in pixels.
             */
            @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 3,
            )
            public val h: Int? = null,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Image, Nothing>(ADAPTER, unknownFields) {
            /**
             * Always throws AssertionError; use copy to derive a changed Image.
             */
            public override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            /**
             * Compares type, url, w and h after the unknown bytes. An enum number with no
             * ImageAssetType constant sits in unknownFields rather than type, so it still affects
             * equality through the first check.
             */
            public override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Image) return false
                if (unknownFields != other.unknownFields) return false
                if (type != other.type) return false
                if (url != other.url) return false
                if (w != other.w) return false
                if (h != other.h) return false
                return true
            }

            public override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + (type?.hashCode() ?: 0)
                    result = result * 37 + url.hashCode()
                    result = result * 37 + (w?.hashCode() ?: 0)
                    result = result * 37 + (h?.hashCode() ?: 0)
                    super.hashCode = result
                }
                return result
            }

            /**
             * url is required and always listed; type prints through the enum's toString, and w
             * and h appear only when set.
             */
            public override fun toString(): String {
                val result = mutableListOf<String>()
                if (type != null) result += """type=$type"""
                result += """url=${sanitize(url)}"""
                if (w != null) result += """w=$w"""
                if (h != null) result += """h=$h"""
                return result.joinToString(prefix = "Image{", separator = ", ", postfix = "}")
            }

            public fun copy(
                type: ImageAssetType? = this.type,
                url: String = this.url,
                w: Int? = this.w,
                h: Int? = this.h,
                unknownFields: ByteString = this.unknownFields,
            ): Image = Image(type, url, w, h, unknownFields)

            public companion object {
                @JvmField
                public val ADAPTER: ProtoAdapter<Image> = object : ProtoAdapter<Image>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Image::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.Asset.Image",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // Sums fields in schemaIndex order, type (tag 4) first, mirroring encode. A
                    // null type, w or h adds nothing, while url is required and always counted.
                    public override fun encodedSize(`value`: Image): Int {
                        var size = value.unknownFields.size
                        size += ImageAssetType.ADAPTER.encodedSizeWithTag(4, value.type)
                        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.w)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.h)
                        return size
                    }

                    // Writes tag 4 before tags 1 to 3, following schemaIndex rather than tag
                    // number. Decoders match fields by tag, so this order is still valid proto2.
                    // Unknown bytes go last.
                    public override fun encode(writer: ProtoWriter, `value`: Image) {
                        ImageAssetType.ADAPTER.encodeWithTag(writer, 4, value.type)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.w)
                        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.h)
                        writer.writeBytes(value.unknownFields)
                    }

                    // Exact reverse of the forward calls, so the bytes come out as type, url, w,
                    // h, then unknown bytes.
                    public override fun encode(writer: ReverseProtoWriter, `value`: Image) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.h)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.w)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                        ImageAssetType.ADAPTER.encodeWithTag(writer, 4, value.type)
                    }

                    // Accepts tags in any order and keeps the last value of each. url (tag 1) is
                    // required, and without it missingRequiredFields throws.
                    public override fun decode(reader: ProtoReader): Image {
                        var type: ImageAssetType? = null
                        var url: String? = null
                        var w: Int? = null
                        var h: Int? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> url = ProtoAdapter.STRING.decode(reader)
                                2 -> w = ProtoAdapter.INT32.decode(reader)
                                3 -> h = ProtoAdapter.INT32.decode(reader)
                                // An enum number with no ImageAssetType constant throws
                                // EnumConstantNotFoundException. The catch leaves type null and
                                // records the raw number as a varint unknown field under tag 4, so
                                // re-encoding writes it back instead of losing it.
                                4 -> try {
                                    type = ImageAssetType.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Image(
                            type = type,
                            url = url ?: throw missingRequiredFields(url, "url"),
                            w = w,
                            h = h,
                            unknownFields = unknownFields
                        )
                    }

                    // Drops only the retained unknown bytes; url and the other fields are kept.
                    public override fun redact(`value`: Image): Image = value.copy(
                        unknownFields =
                        ByteString.EMPTY
                    )
                }

                @JvmField
                public val CREATOR: Parcelable.Creator<Image> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        /**
         * A video object.
         */
        public class Video(
            /**
             * VAST XML.
             */
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REQUIRED,
                schemaIndex = 0,
            )
            public val vasttag: String,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Video, Nothing>(ADAPTER, unknownFields) {
            /**
             * Always throws AssertionError; Video changes go through copy.
             */
            public override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            public override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Video) return false
                if (unknownFields != other.unknownFields) return false
                if (vasttag != other.vasttag) return false
                return true
            }

            /**
             * vasttag is the only field, so the hash is the unknown-bytes hash times 37 plus the
             * string hash, cached as in the other types.
             */
            public override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + vasttag.hashCode()
                    super.hashCode = result
                }
                return result
            }

            /**
             * vasttag is required and always printed, passed through sanitize like every other
             * string field.
             */
            public override fun toString(): String {
                val result = mutableListOf<String>()
                result += """vasttag=${sanitize(vasttag)}"""
                return result.joinToString(prefix = "Video{", separator = ", ", postfix = "}")
            }

            public fun copy(
                vasttag: String = this.vasttag,
                unknownFields: ByteString = this.unknownFields,
            ): Video = Video(vasttag, unknownFields)

            public companion object {
                @JvmField
                public val ADAPTER: ProtoAdapter<Video> = object : ProtoAdapter<Video>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Video::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.Asset.Video",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // Counts the unknown bytes, one tag byte, the varint length of vasttag in
                    // UTF-8 bytes, and those bytes. A 200-byte string takes 1 + 2 + 200 = 203,
                    // because 200 needs a two-byte varint.
                    public override fun encodedSize(`value`: Video): Int {
                        var size = value.unknownFields.size
                        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.vasttag)
                        return size
                    }

                    // Writes vasttag under tag 1 and then appends the retained unknown bytes
                    // unchanged.
                    public override fun encode(writer: ProtoWriter, `value`: Video) {
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vasttag)
                        writer.writeBytes(value.unknownFields)
                    }

                    public override fun encode(writer: ReverseProtoWriter, `value`: Video) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vasttag)
                    }

                    // vasttag is required. A message without tag 1 throws rather than producing a
                    // Video, and a repeated tag 1 keeps the last string.
                    public override fun decode(reader: ProtoReader): Video {
                        var vasttag: String? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> vasttag = ProtoAdapter.STRING.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Video(
                            vasttag = vasttag ?: throw missingRequiredFields(vasttag, "vasttag"),
                            unknownFields = unknownFields
                        )
                    }

                    // Keeps vasttag and drops the unknown bytes.
                    public override fun redact(`value`: Video): Video = value.copy(
                        unknownFields =
                        ByteString.EMPTY
                    )
                }

                @JvmField
                public val CREATOR: Parcelable.Creator<Video> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        /**
         * A data asset object.
         */
        public class Data(
            /**
             * Type ID of the data element supported by the publisher.
             */
            @field:WireField(
                tag = 3,
                adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.DataAssetType#ADAPTER",
                schemaIndex = 0,
            )
            public val type: DataAssetType? = null,
            /**
             * The maximum length of the text in the element’s response.
             */
            @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                schemaIndex = 1,
            )
            public val len: Int? = null,
            /**
             * Optional label for the data element.
             */
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                schemaIndex = 2,
            )
            public val label: String? = null,
            /**
             * Label text, or formatted data.
             */
            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                declaredName = "value",
                label = WireField.Label.REQUIRED,
                schemaIndex = 3,
            )
            public val value_: String,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : AndroidMessage<Data, Nothing>(ADAPTER, unknownFields) {
            /**
             * Always throws AssertionError; use copy to derive a changed Data.
             */
            public override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            public override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Data) return false
                if (unknownFields != other.unknownFields) return false
                if (type != other.type) return false
                if (len != other.len) return false
                if (label != other.label) return false
                if (value_ != other.value_) return false
                return true
            }

            /**
             * Folds type, len, label and value_ into the cached hash in declaration order, using 0
             * for each null optional.
             */
            public override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + (type?.hashCode() ?: 0)
                    result = result * 37 + (len?.hashCode() ?: 0)
                    result = result * 37 + (label?.hashCode() ?: 0)
                    result = result * 37 + value_.hashCode()
                    super.hashCode = result
                }
                return result
            }

            /**
             * value_ prints under that name even though the schema name recorded in declaredName
             * is value. label and value_ both pass through sanitize.
             */
            public override fun toString(): String {
                val result = mutableListOf<String>()
                if (type != null) result += """type=$type"""
                if (len != null) result += """len=$len"""
                if (label != null) result += """label=${sanitize(label)}"""
                result += """value_=${sanitize(value_)}"""
                return result.joinToString(prefix = "Data{", separator = ", ", postfix = "}")
            }

            /**
             * Rebuilds through the constructor; value_ cannot be null, so copy can never clear the
             * required field.
             */
            public fun copy(
                type: DataAssetType? = this.type,
                len: Int? = this.len,
                label: String? = this.label,
                value_: String = this.value_,
                unknownFields: ByteString = this.unknownFields,
            ): Data = Data(type, len, label, value_, unknownFields)

            public companion object {
                @JvmField
                public val ADAPTER: ProtoAdapter<Data> = object : ProtoAdapter<Data>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Data::class,
                    "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.Asset.Data",
                    PROTO_2,
                    null,
                    "third_party/iab/openrtb/v2/core.proto"
                ) {
                    // Sums in schemaIndex order: type (3), len (4), label (1), value_ (2). value_
                    // is always counted, even when empty; an empty string still costs a tag byte
                    // and a zero length byte, 2 in total.
                    public override fun encodedSize(`value`: Data): Int {
                        var size = value.unknownFields.size
                        size += DataAssetType.ADAPTER.encodedSizeWithTag(3, value.type)
                        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.len)
                        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.label)
                        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
                        return size
                    }

                    // Writes in the same schemaIndex order used by encodedSize, so tags 3 and 4
                    // come before 1 and 2 on the wire.
                    public override fun encode(writer: ProtoWriter, `value`: Data) {
                        DataAssetType.ADAPTER.encodeWithTag(writer, 3, value.type)
                        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.len)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
                        writer.writeBytes(value.unknownFields)
                    }

                    // Reverse of the forward calls, giving the same final byte order as the
                    // forward encode.
                    public override fun encode(writer: ReverseProtoWriter, `value`: Data) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label)
                        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.len)
                        DataAssetType.ADAPTER.encodeWithTag(writer, 3, value.type)
                    }

                    // Tags may arrive in any order. A missing tag 2 throws, and the error names
                    // the field by its schema name value, not value_.
                    public override fun decode(reader: ProtoReader): Data {
                        var type: DataAssetType? = null
                        var len: Int? = null
                        var label: String? = null
                        var value_: String? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> label = ProtoAdapter.STRING.decode(reader)
                                2 -> value_ = ProtoAdapter.STRING.decode(reader)
                                // Handles unknown enums as Image does. An unmapped DataAssetType
                                // number is kept as a tag-3 varint unknown field, and type stays
                                // null.
                                3 -> try {
                                    type = DataAssetType.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                4 -> len = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Data(
                            type = type,
                            len = len,
                            label = label,
                            value_ = value_ ?: throw missingRequiredFields(value_, "value"),
                            unknownFields = unknownFields
                        )
                    }

                    // Keeps type, len, label and value_, and drops only the unknown bytes.
                    public override fun redact(`value`: Data): Data = value.copy(
                        unknownFields =
                        ByteString.EMPTY
                    )
                }

                @JvmField
                public val CREATOR: Parcelable.Creator<Data> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        public companion object {
            /**
             * decode does not apply this default. An asset without tag 2 has required = null
             * rather than 0, so callers that want the default must substitute it themselves.
             */
            public const val DEFAULT_REQUIRED: Int = 0

            @JvmField
            public val ADAPTER: ProtoAdapter<Asset> = object : ProtoAdapter<Asset>(
                FieldEncoding.LENGTH_DELIMITED,
                Asset::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.Asset",
                PROTO_2,
                null,
                "third_party/iab/openrtb/v2/core.proto"
            ) {
                // Each variant adapter returns 0 for null, so at most one of tags 3 to 6 adds
                // bytes, including the length prefix of its sub-message. required uses UINT32, so
                // a negative Int counts as unsigned: -1 costs 5 value bytes, where INT32 would
                // take 10.
                public override fun encodedSize(`value`: Asset): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.required)
                    size += Title.ADAPTER.encodedSizeWithTag(3, value.title)
                    size += Image.ADAPTER.encodedSizeWithTag(4, value.img)
                    size += Video.ADAPTER.encodedSizeWithTag(5, value.video)
                    size += Data.ADAPTER.encodedSizeWithTag(6, value.data_)
                    size += Link.ADAPTER.encodedSizeWithTag(7, value.link)
                    return size
                }

                // Oneof fields are written after the plain fields.
                public override fun encode(writer: ProtoWriter, `value`: Asset) {
                    // Writes id and required, then link under tag 7, ahead of whichever variant is
                    // set under tags 3 to 6. decode dispatches by tag and does not rely on this
                    // order.
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.required)
                    Link.ADAPTER.encodeWithTag(writer, 7, value.link)
                    Title.ADAPTER.encodeWithTag(writer, 3, value.title)
                    Image.ADAPTER.encodeWithTag(writer, 4, value.img)
                    Video.ADAPTER.encodeWithTag(writer, 5, value.video)
                    Data.ADAPTER.encodeWithTag(writer, 6, value.data_)
                    writer.writeBytes(value.unknownFields)
                }

                // Calls run in reverse of the forward encode, so the bytes come out as id,
                // required, link, the variant, then unknown bytes.
                public override fun encode(writer: ReverseProtoWriter, `value`: Asset) {
                    writer.writeBytes(value.unknownFields)
                    Data.ADAPTER.encodeWithTag(writer, 6, value.data_)
                    Video.ADAPTER.encodeWithTag(writer, 5, value.video)
                    Image.ADAPTER.encodeWithTag(writer, 4, value.img)
                    Title.ADAPTER.encodeWithTag(writer, 3, value.title)
                    Link.ADAPTER.encodeWithTag(writer, 7, value.link)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.required)
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                }

                // Each tag decodes into its own local. If several variant tags appear, all are
                // kept, and the constructor's init check then throws; decode does not pick one. A
                // missing id throws missingRequiredFields before the constructor runs.
                public override fun decode(reader: ProtoReader): Asset {
                    var id: Int? = null
                    var required: Int? = null
                    var title: Title? = null
                    var img: Image? = null
                    var video: Video? = null
                    var data_: Data? = null
                    var link: Link? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> id = ProtoAdapter.INT32.decode(reader)
                            2 -> required = ProtoAdapter.UINT32.decode(reader)
                            // Nested messages decode through the child adapter, which enforces the
                            // child's own required fields. A title without text therefore fails
                            // the whole Asset, and a later tag 3 replaces an earlier one.
                            3 -> title = Title.ADAPTER.decode(reader)
                            4 -> img = Image.ADAPTER.decode(reader)
                            5 -> video = Video.ADAPTER.decode(reader)
                            6 -> data_ = Data.ADAPTER.decode(reader)
                            7 -> link = Link.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Asset(
                        id = id ?: throw missingRequiredFields(id, "id"),
                        required = required,
                        title = title,
                        img = img,
                        video = video,
                        data_ = data_,
                        link = link,
                        unknownFields = unknownFields
                    )
                }

                // Redacts whichever nested messages are set, leaves unset ones null, and drops
                // this asset's unknown bytes. id and required are kept as they are.
                public override fun redact(`value`: Asset): Asset = value.copy(
                    title = value.title?.let(Title.ADAPTER::redact),
                    img = value.img?.let(Image.ADAPTER::redact),
                    video = value.video?.let(Video.ADAPTER::redact),
                    data_ = value.data_?.let(Data.ADAPTER::redact),
                    link = value.link?.let(Link.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Parcel entry point for Asset, reading through ADAPTER. An Asset read this way still
             * passes the one-variant check at construction.
             */
            @JvmField
            public val CREATOR: Parcelable.Creator<Asset> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Click target used both by the response and by individual assets. It holds a required url, a
     * repeated clicktrackers list and an optional fallback.
     */
    public class Link(
        /**
         * The URL the click on the link needs to go.
         */
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        public val url: String,
        clicktrackers: List<String> = emptyList(),
        /**
         * Fallback URL for deeplink.
         */
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 2,
        )
        public val fallback: String? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Link, Nothing>(ADAPTER, unknownFields) {
        /**
         * Third-party click tracker URLs.
         */
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            schemaIndex = 1,
        )
        /**
         * Copied into an immutable list. decode passes its mutable list here, and the copy keeps
         * that list from changing the message afterwards.
         */
        public val clicktrackers: List<String> = immutableCopyOf("clicktrackers", clicktrackers)

        public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Compares url, the trackers in order, and fallback after the unknown bytes, so the same
         * trackers in a different order make two links unequal.
         */
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Link) return false
            if (unknownFields != other.unknownFields) return false
            if (url != other.url) return false
            if (clicktrackers != other.clicktrackers) return false
            if (fallback != other.fallback) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + url.hashCode()
                result = result * 37 + clicktrackers.hashCode()
                result = result * 37 + (fallback?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * url is always printed. clicktrackers appears only when non-empty and is sanitized as a
         * whole list.
         */
        public override fun toString(): String {
            val result = mutableListOf<String>()
            result += """url=${sanitize(url)}"""
            if (clicktrackers.isNotEmpty()) result += """clicktrackers=${sanitize(clicktrackers)}"""
            if (fallback != null) result += """fallback=${sanitize(fallback)}"""
            return result.joinToString(prefix = "Link{", separator = ", ", postfix = "}")
        }

        public fun copy(
            url: String = this.url,
            clicktrackers: List<String> = this.clicktrackers,
            fallback: String? = this.fallback,
            unknownFields: ByteString = this.unknownFields,
        ): Link = Link(url, clicktrackers, fallback, unknownFields)

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Link> = object : ProtoAdapter<Link>(
                FieldEncoding.LENGTH_DELIMITED,
                Link::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.Link",
                PROTO_2,
                null,
                "third_party/iab/openrtb/v2/core.proto"
            ) {
                // asRepeated sizes each string as its own tag-2 record. Two 10-byte trackers cost
                // 2 × (1 + 1 + 10) = 24 bytes, and an empty list costs 0.
                public override fun encodedSize(`value`: Link): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.clicktrackers)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fallback)
                    return size
                }

                // Writes url, each tracker in list order, then fallback, and finally the retained
                // unknown bytes.
                public override fun encode(writer: ProtoWriter, `value`: Link) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.clicktrackers)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fallback)
                    writer.writeBytes(value.unknownFields)
                }

                public override fun encode(writer: ReverseProtoWriter, `value`: Link) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fallback)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.clicktrackers)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                }

                // Tag 2 may repeat; each occurrence is appended, so order is preserved. A missing
                // url throws. The mutable list goes to the constructor, which copies it.
                public override fun decode(reader: ProtoReader): Link {
                    var url: String? = null
                    val clicktrackers = mutableListOf<String>()
                    var fallback: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> url = ProtoAdapter.STRING.decode(reader)
                            2 -> clicktrackers.add(ProtoAdapter.STRING.decode(reader))
                            3 -> fallback = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Link(
                        url = url ?: throw missingRequiredFields(url, "url"),
                        clicktrackers = clicktrackers,
                        fallback = fallback,
                        unknownFields = unknownFields
                    )
                }

                // Drops only the unknown bytes; url, trackers and fallback are kept.
                public override fun redact(`value`: Link): Link = value.copy(
                    unknownFields =
                    ByteString.EMPTY
                )
            }

            @JvmField
            public val CREATOR: Parcelable.Creator<Link> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * An event tracker object.
     */
    public class EventTracker(
        /**
         * Type of event to track.
         */
        @field:WireField(
            tag = 1,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.EventType#ADAPTER",
            schemaIndex = 0,
        )
        public val event: EventType? = null,
        /**
         * Type of tracking requested.
         */
        @field:WireField(
            tag = 2,
            adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.EventTrackingMethod#ADAPTER",
            label = WireField.Label.REQUIRED,
            schemaIndex = 1,
        )
        public val method: EventTrackingMethod,
        /**
         * URL of the tracker.
         */
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 2,
        )
        public val url: String? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<EventTracker, Nothing>(ADAPTER, unknownFields) {
        public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Compares event, method and url after the unknown bytes. An unmapped event number stored
         * as an unknown field makes two otherwise equal trackers differ.
         */
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is EventTracker) return false
            if (unknownFields != other.unknownFields) return false
            if (event != other.event) return false
            if (method != other.method) return false
            if (url != other.url) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (event?.hashCode() ?: 0)
                result = result * 37 + method.hashCode()
                result = result * 37 + (url?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * method is required and always printed; event and url appear only when set.
         */
        public override fun toString(): String {
            val result = mutableListOf<String>()
            if (event != null) result += """event=$event"""
            result += """method=$method"""
            if (url != null) result += """url=${sanitize(url)}"""
            return result.joinToString(prefix = "EventTracker{", separator = ", ", postfix = "}")
        }

        public fun copy(
            event: EventType? = this.event,
            method: EventTrackingMethod = this.method,
            url: String? = this.url,
            unknownFields: ByteString = this.unknownFields,
        ): EventTracker = EventTracker(event, method, url, unknownFields)

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<EventTracker> = object : ProtoAdapter<EventTracker>(
                FieldEncoding.LENGTH_DELIMITED,
                EventTracker::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse.EventTracker",
                PROTO_2,
                null,
                "third_party/iab/openrtb/v2/core.proto"
            ) {
                // method is required, so its size is always counted. Enums encode as varints, so
                // each present enum costs a tag byte plus one value byte for numbers 0 to 127.
                public override fun encodedSize(`value`: EventTracker): Int {
                    var size = value.unknownFields.size
                    size += EventType.ADAPTER.encodedSizeWithTag(1, value.event)
                    size += EventTrackingMethod.ADAPTER.encodedSizeWithTag(2, value.method)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.url)
                    return size
                }

                public override fun encode(writer: ProtoWriter, `value`: EventTracker) {
                    EventType.ADAPTER.encodeWithTag(writer, 1, value.event)
                    EventTrackingMethod.ADAPTER.encodeWithTag(writer, 2, value.method)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url)
                    writer.writeBytes(value.unknownFields)
                }

                // Runs the forward calls in reverse, 3, 2, 1 after the unknown bytes, so the
                // output matches the forward order.
                public override fun encode(writer: ReverseProtoWriter, `value`: EventTracker) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url)
                    EventTrackingMethod.ADAPTER.encodeWithTag(writer, 2, value.method)
                    EventType.ADAPTER.encodeWithTag(writer, 1, value.event)
                }

                // Unknown enum numbers for event are kept as varint unknown fields under tag 1,
                // and event stays null. Any other tag number is captured into unknownFields.
                public override fun decode(reader: ProtoReader): EventTracker {
                    var event: EventType? = null
                    var method: EventTrackingMethod? = null
                    var url: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> try {
                                event = EventType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            // An unmapped method number is also kept as an unknown field, but
                            // method then stays null. An EventTracker whose only method value is
                            // unmapped therefore fails with missingRequiredFields even though a
                            // number was read.
                            2 -> try {
                                method = EventTrackingMethod.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> url = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return EventTracker(
                        event = event,
                        method = method ?: throw missingRequiredFields(method, "method"),
                        url = url,
                        unknownFields = unknownFields
                    )
                }

                // Keeps event, method and url, and drops the unknown bytes.
                public override fun redact(`value`: EventTracker): EventTracker = value.copy(
                    unknownFields =
                    ByteString.EMPTY
                )
            }

            @JvmField
            public val CREATOR: Parcelable.Creator<EventTracker> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * ADAPTER uses LENGTH_DELIMITED encoding and PROTO_2 syntax, matching the nested types; decode
     * checks required fields.
     */
    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<NativeResponse> = object : ProtoAdapter<NativeResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            NativeResponse::class,
            "type.googleapis.com/third_party.iab.openrtb.v2.NativeResponse",
            PROTO_2,
            null,
            "third_party/iab/openrtb/v2/core.proto"
        ) {
            // Sums fields in schemaIndex order. link is required and always counted; each list
            // costs one tagged record per element and nothing when empty. ver "1.2" plus a link
            // with a 20-byte body gives (1 + 1 + 3) + (1 + 1 + 20) = 27 bytes before the other
            // fields.
            public override fun encodedSize(`value`: NativeResponse): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ver)
                size += Asset.ADAPTER.asRepeated().encodedSizeWithTag(2, value.assets)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.assetsurl)
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.dcourl)
                size += Link.ADAPTER.encodedSizeWithTag(3, value.link)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.imptrackers)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.jstracker)
                size += EventTracker.ADAPTER.asRepeated().encodedSizeWithTag(8, value.eventtrackers)
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.privacy)
                return size
            }

            // Writes tags 6 and 7 before tag 3, following schemaIndex. Readers match by tag, so
            // this order has no effect on decode.
            public override fun encode(writer: ProtoWriter, `value`: NativeResponse) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
                Asset.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.assets)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.assetsurl)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dcourl)
                Link.ADAPTER.encodeWithTag(writer, 3, value.link)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.imptrackers)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.jstracker)
                EventTracker.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.eventtrackers)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.privacy)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse of the forward calls, ending with ver, so the finished bytes start with ver
            // as in the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: NativeResponse) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.privacy)
                EventTracker.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.eventtrackers)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.jstracker)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.imptrackers)
                Link.ADAPTER.encodeWithTag(writer, 3, value.link)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dcourl)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.assetsurl)
                Asset.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.assets)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
            }

            // Makes one pass over all tags. Scalars keep their last occurrence, the three lists
            // append in arrival order, and any other tag goes into unknownFields. A missing tag 3
            // throws missingRequiredFields. A nested failure, such as an asset without id, two
            // asset variants or a link without url, propagates and aborts the whole response.
            public override fun decode(reader: ProtoReader): NativeResponse {
                var ver: String? = null
                val assets = mutableListOf<Asset>()
                var assetsurl: String? = null
                var dcourl: String? = null
                var link: Link? = null
                val imptrackers = mutableListOf<String>()
                var jstracker: String? = null
                val eventtrackers = mutableListOf<EventTracker>()
                var privacy: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ver = ProtoAdapter.STRING.decode(reader)
                        2 -> assets.add(Asset.ADAPTER.decode(reader))
                        6 -> assetsurl = ProtoAdapter.STRING.decode(reader)
                        7 -> dcourl = ProtoAdapter.STRING.decode(reader)
                        // A second tag-3 record replaces the first link instead of being merged
                        // with it.
                        3 -> link = Link.ADAPTER.decode(reader)
                        4 -> imptrackers.add(ProtoAdapter.STRING.decode(reader))
                        5 -> jstracker = ProtoAdapter.STRING.decode(reader)
                        8 -> eventtrackers.add(EventTracker.ADAPTER.decode(reader))
                        9 -> privacy = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NativeResponse(
                    ver = ver,
                    assets = assets,
                    assetsurl = assetsurl,
                    dcourl = dcourl,
                    link = link ?: throw missingRequiredFields(link, "link"),
                    imptrackers = imptrackers,
                    jstracker = jstracker,
                    eventtrackers = eventtrackers,
                    privacy = privacy,
                    unknownFields = unknownFields
                )
            }

            // Redacts every asset and event tracker through their adapters and the required link
            // directly. ver, the URL strings and imptrackers are kept, and unknown bytes are
            // dropped at every level.
            public override fun redact(`value`: NativeResponse): NativeResponse = value.copy(
                assets = value.assets.redactElements(Asset.ADAPTER),
                link = value.link.let(Link.ADAPTER::redact),
                eventtrackers = value.eventtrackers.redactElements(EventTracker.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcel entry point for NativeResponse. It reads through ADAPTER, and the required link
         * is checked whenever a response is built.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<NativeResponse> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed at 0. Changing it would break Java deserialization of NativeResponse instances
         * serialized before the change.
         */
        private const val serialVersionUID: Long = 0L
    }
}
