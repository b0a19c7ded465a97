/*
 * Converts VideoConfig to and from JSON. fromJson reads up to five known keys, rejects explicit
 * nulls for the three booleans and playerType, and clears a bit in seenMask for each key found. A
 * payload with all five keys goes straight to the constructor. Any other payload goes through a
 * reflective constructor, cached after the first lookup, whose mask argument makes each absent key
 * fall back to the default declared in VideoConfig. toJson writes all five fields back under the
 * same names.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.privonor.wave.utils.media.JPlayer

import java.lang.reflect.Constructor

internal class VideoConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VideoConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "useUrlAsFallbackPlayingMethod",
        "checkCacheValidity",
        "cacheVideos",
        "playerType",
        "playbackTimeout",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "useUrlAsFallbackPlayingMethod")

    private val playerTypeAdapter: JsonAdapter<JPlayer.ViewKind> =
        moshi.adapter(JPlayer.ViewKind::class.java, emptySet(), "playerType")

    /**
     * The boxed Long type lets playbackTimeout hold null, which is both its default and an
     * accepted JSON value.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "playbackTimeout")

    @Volatile
    private var constructorCache: Constructor<VideoConfig>? = null

    override fun fromJson(reader: JsonReader): VideoConfig {
        // The booleans start as false rather than null because newInstance cannot pass null into a
        // primitive boolean parameter. When a key is absent its mask bit is still set, so this
        // false is ignored in favour of the declared default.
        var useUrlAsFallbackPlayingMethod: Boolean? = false
        var checkCacheValidity: Boolean? = false
        var cacheVideos: Boolean? = false
        var playerType: JPlayer.ViewKind? = null
        var playbackTimeout: Long? = null

        var seenMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    useUrlAsFallbackPlayingMethod = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "useUrlAsFallbackPlayingMethod",
                            "useUrlAsFallbackPlayingMethod",
                            reader,
                        )
                    seenMask = seenMask and 1.inv().toInt()
                }

                1 -> {
                    checkCacheValidity = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "checkCacheValidity",
                            "checkCacheValidity",
                            reader,
                        )
                    seenMask = seenMask and 2.inv().toInt()
                }

                2 -> {
                    cacheVideos = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheVideos", "cacheVideos", reader)
                    seenMask = seenMask and 4.inv().toInt()
                }

                3 -> {
                    playerType = playerTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playerType", "playerType", reader)
                    seenMask = seenMask and 8.inv().toInt()
                }

                4 -> {
                    // There is no null check here because playbackTimeout is nullable, and a JSON
                    // null yields the same value as its default.
                    playbackTimeout = longAdapter.fromJson(reader)
                    seenMask = seenMask and 16.inv().toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five low bits clear means every key was present. For example, {"cacheVideos":false}
        // leaves the mask at 0xFFFFFFFB. The reflective path then builds a config with
        // useUrlAsFallbackPlayingMethod true, checkCacheValidity false, cacheVideos false,
        // playerType VideoView and playbackTimeout null.
        if (seenMask == 0xffffffe0.toInt()) {
            return VideoConfig(
                useUrlAsFallbackPlayingMethod!!,
                checkCacheValidity!!,
                cacheVideos!!,
                playerType!!,
                playbackTimeout,
            )
        }

        // Not every field was present: use the synthetic constructor so missing ones get their defaults.
        val localConstructor = constructorCache ?:
            VideoConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                JPlayer.ViewKind::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                constructorCache = this
            }
        // The argument order must match the getDeclaredConstructor signature above: the five
        // fields, then the mask, then null for the marker parameter.
        return localConstructor.newInstance(
            useUrlAsFallbackPlayingMethod,
            checkCacheValidity,
            cacheVideos,
            playerType,
            playbackTimeout,
            seenMask,
            null,
        )
    }

    /**
     * The booleans and playerType are always written with a value; only playbackTimeout can be
     * written as null.
     */
    override fun toJson(writer: JsonWriter, value: VideoConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("useUrlAsFallbackPlayingMethod")
        booleanAdapter.toJson(writer, value.useUrlAsFallbackPlayingMethod)
        writer.name("checkCacheValidity")
        booleanAdapter.toJson(writer, value.checkCacheValidity)
        writer.name("cacheVideos")
        booleanAdapter.toJson(writer, value.cacheVideos)
        writer.name("playerType")
        playerTypeAdapter.toJson(writer, value.playerType)
        writer.name("playbackTimeout")
        longAdapter.toJson(writer, value.playbackTimeout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoConfig)"
}
