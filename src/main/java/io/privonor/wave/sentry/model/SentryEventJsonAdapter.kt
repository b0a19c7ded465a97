/*
 * Converts SentryEvent to and from a JSON object whose keys are the names in options. fromJson
 * collects each known key into a local and tracks in mask which defaulted constructor parameters
 * were seen. It then calls the primary constructor directly, or, when some were absent, calls the
 * Kotlin defaults constructor, which it finds by reflection and keeps in constructorCache. toJson
 * writes every property in one fixed order under the same names, so its output reads back through
 * fromJson.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.privonor.wave.LogSeverity
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ATTENTION: AUTOMATICALLY GENERATED FILE
 */
internal class SentryEventJsonAdapter(moshi: Moshi) : JsonAdapter<SentryEvent>() {
    /**
     * Key order matters: each when branch in fromJson uses the position of its key here, from
     * message at 0 to contexts at 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "level", "platform", "event_id", "timestamp", "sdk", "logger", "release", "tags",
        "server_name", "environment", "breadcrumbs", "exception", "user", "contexts")

    private val sentryMessageAdapter: JsonAdapter<SentryMessage?> = moshi.adapter(SentryMessage::class.java, emptySet(),
        "sentryMessage")

    private val levelAdapter: JsonAdapter<LogSeverity?> = moshi.adapter(LogSeverity::class.java, emptySet(), "level")

    private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val sdkAdapter: JsonAdapter<SentrySdk> = moshi.adapter(SentrySdk::class.java, emptySet(), "sdk")

    private val loggerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logger")

    private val tagsAdapter: JsonAdapter<MutableMap<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "tags")

    private val breadcrumbsAdapter: JsonAdapter<SentryBreadcrumbs?> = moshi.adapter(SentryBreadcrumbs::class.java,
        emptySet(), "sentryBreadcrumbs")

    private val exceptionAdapter: JsonAdapter<SentryEx?> = moshi.adapter(SentryEx::class.java, emptySet(),
        "sentryException")

    private val userAdapter: JsonAdapter<SentryUser> = moshi.adapter(SentryUser::class.java, emptySet(), "sentryUser")

    private val contextsAdapter: JsonAdapter<SentryContexts> = moshi.adapter(SentryContexts::class.java, emptySet(),
        "sentryContexts")

    /**
     * The reflective lookup of the defaults constructor is done once and reused. Volatile makes
     * the stored value visible to other threads, and two racing threads would at most each look it
     * up.
     */
    @Volatile
    private var constructorCache: Constructor<SentryEvent>? = null

    override fun fromJson(reader: JsonReader): SentryEvent {
        reader.beginObject()

        // Bit i stands for constructor parameter i and stays set while that parameter should take
        // its default. Only the defaulted ones are ever cleared: platform 2, eventId 3, timestamp
        // 4, sdk 5 and tags 8.
        var mask = -1

        var message: SentryMessage? = null
        var level: LogSeverity? = null
        var platform: String? = null
        var eventId: String? = null
        // Starts at 0L rather than null so the reflective call can pass a primitive long; when the
        // key is absent, bit 4 stays set and this 0 is replaced by the default time.
        var timestamp: Long? = 0L
        var sdk: SentrySdk? = null
        var logger: String? = null
        var release: String? = null
        var tags: MutableMap<String, String>? = null
        var serverName: String? = null
        var environment: String? = null
        var breadcrumbs: SentryBreadcrumbs? = null
        var exception: SentryEx? = null
        var user: SentryUser? = null
        var contexts: SentryContexts? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = sentryMessageAdapter.fromJson(reader)
                1 -> level = levelAdapter.fromJson(reader)
                2 -> {
                    platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                    // 0xfffffffb is all ones except bit 2, so this clears the platform bit.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // eventId is a non-null String like platform, so it reuses that adapter and
                    // clears bit 3.
                    eventId = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "event_id", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    sdk = sdkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> logger = loggerAdapter.fromJson(reader)
                // release, serverName and environment are nullable strings and share
                // loggerAdapter; they have no default, so they touch no mask bit.
                7 -> release = loggerAdapter.fromJson(reader)
                8 -> {
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> serverName = loggerAdapter.fromJson(reader)
                10 -> environment = loggerAdapter.fromJson(reader)
                11 -> breadcrumbs = breadcrumbsAdapter.fromJson(reader)
                12 -> exception = exceptionAdapter.fromJson(reader)
                // user and contexts have no default either, so no bit is cleared; a null read
                // throws here, and an absent key throws when the event is built.
                13 -> user = userAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sentryUser", "user", reader)
                14 -> contexts = contextsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentryContexts",
                    "contexts", reader)
            }
        }
        reader.endObject()
        // 0xfffffec3 is all ones with bits 2, 3, 4, 5 and 8 cleared, reached only when all five
        // defaulted keys appeared. If, say, tags was absent, the mask is 0xffffffc3 and the else
        // branch runs.
        if (mask == 0xfffffec3L.toInt()) {
            // All parameters with defaults were read. Invoke the constructor
            // directly.
            return SentryEvent(
                    message = message,
                    level = level,
                    platform = platform!!,
                    eventId = eventId!!,
                    timestamp = timestamp!!,
                    sdk = sdk!!,
                    logger = logger,
                    release = release,
                    tags = tags!!,
                    serverName = serverName,
                    environment = environment,
                    breadcrumbs = breadcrumbs,
                    exception = exception,
                    user = user
                            ?: throw Util.missingProperty("sentryUser", "user", reader),
                    contexts = contexts
                            ?: throw Util.missingProperty("sentryContexts", "contexts", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor = constructorCache ?:
            SentryEvent::class.java.getDeclaredConstructor(SentryMessage::class.java,
                    LogSeverity::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, SentrySdk::class.java, String::class.java,
                    String::class.java, MutableMap::class.java, String::class.java, String::class.java,
                    SentryBreadcrumbs::class.java, SentryEx::class.java, SentryUser::class.java,
                    SentryContexts::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // Parameters whose bit is still set get their default inside the constructor, so a
            // null tags or the 0L timestamp passed here is ignored; the trailing null fills the
            // constructor's last parameter.
            return constructor.newInstance(
                    message,
                    level,
                    platform,
                    eventId,
                    timestamp,
                    sdk,
                    logger,
                    release,
                    tags,
                    serverName,
                    environment,
                    breadcrumbs,
                    exception,
                    user ?: throw Util.missingProperty("sentryUser", "user", reader),
                    contexts ?: throw Util.missingProperty("sentryContexts", "contexts", reader),
                    mask,
                    null)
        }
    }

    /**
     * Throws IllegalArgumentException for a null value. Each property is written in a fixed order
     * under the key fromJson expects, with eventId and serverName written as event_id and
     * server_name.
     */
    override fun toJson(writer: JsonWriter, value: SentryEvent?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("message")
        sentryMessageAdapter.toJson(writer, value.message)

        writer.name("level")
        levelAdapter.toJson(writer, value.level)

        writer.name("platform")
        platformAdapter.toJson(writer, value.platform)

        writer.name("event_id")
        platformAdapter.toJson(writer, value.eventId)

        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)

        writer.name("sdk")
        sdkAdapter.toJson(writer, value.sdk)

        writer.name("logger")
        loggerAdapter.toJson(writer, value.logger)

        writer.name("release")
        loggerAdapter.toJson(writer, value.release)

        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)

        writer.name("server_name")
        loggerAdapter.toJson(writer, value.serverName)

        writer.name("environment")
        loggerAdapter.toJson(writer, value.environment)

        writer.name("breadcrumbs")
        breadcrumbsAdapter.toJson(writer, value.breadcrumbs)

        writer.name("exception")
        exceptionAdapter.toJson(writer, value.exception)

        writer.name("user")
        userAdapter.toJson(writer, value.user)

        writer.name("contexts")
        contextsAdapter.toJson(writer, value.contexts)

        writer.endObject()
    }

    /**
     * 33 is exactly the length of the resulting text, "GeneratedJsonAdapter(SentryEvent)".
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("SentryEvent").append(')')
        }
    }
}
