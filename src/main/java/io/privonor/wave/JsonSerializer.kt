/*
 * Wraps a moshi instance built with LenientAdapter, DateJsonAdapter, ByteStringJsonAdapter, the
 * billing token's AuctionBillingJsonAdapter and the Wire message adapter factory, and converts
 * between JSON and objects through the adapters it returns. configure rebuilds that instance from a builder
 * derived from the current one and replaces the field, so later calls see the added settings. The
 * helpers differ in how they treat failures: fromJson2 and toJson3 throw, while fromJsonOrNull and
 * toJson2 return null and log only on request.
 */
package io.privonor.wave

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.wire.WireJsonAdapterFactory
import io.privonor.wave.AnalyticsLogger.LogCategory
import io.privonor.wave.utils.joshi.AuctionBillingJsonAdapter
import io.privonor.wave.utils.joshi.ByteStringJsonAdapter
import io.privonor.wave.utils.joshi.DateJsonAdapter

/**
 * Wrapper for the JSON serializer
 */
internal class JsonSerializer(
    private var moshi: Moshi = (
        Moshi.Builder().apply {
            add(LenientAdapter())
            add(DateJsonAdapter())
            add(ByteStringJsonAdapter())
            add(AuctionBillingJsonAdapter())
            add(WireJsonAdapterFactory())
        }
    ).build()
) {
    fun fromJson2(type: Class<*>, json: String): Any {
        // A null result from the adapter becomes an AdException naming the type.
        return getAdapter(type).fromJson(json) ?: throw AdException("Unable to deserialize ${type.simpleName} value.")
    }

    fun configure(configuration: Moshi.Builder.() -> Unit) {
        // Starting from the current instance's builder keeps the settings added earlier before the
        // new configuration is applied.
        val newBuilder = moshi.newBuilder()
        configuration(newBuilder)
        moshi = newBuilder.build()
    }

    /**
     * Getter for adapter classes
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getAdapter(type: Class<*>): JsonAdapter<Any> {
        return moshi.adapter<Any>(type)
    }

    // Returns null on any exception, including the AdException for a null result; logErrors only
    // decides whether the error is reported.
    fun fromJsonOrNull(type: Class<*>, json: String, logErrors: Boolean = false): Any? {
        if (logErrors) {
            return try {
                fromJson2(type, json)
            } catch (e: Exception) {
                AnalyticsLogger.error(LogCategory.Unknown, "Unknown error happened", e)
                null
            }
        }
        return try {
            fromJson2(type, json)
        } catch (e: Exception) {
            null
        }
    }

    // Extension callable only with a JsonSerializer in scope; a null receiver gives null without
    // calling any adapter, and a failure also gives null.
    fun Any?.toJson2(logErrors: Boolean = false): String? {
        return this?.let {
            if (logErrors) {
                try {
                    getAdapter(Any::class.java).toJson(it)
                } catch (e: Exception) {
                    AnalyticsLogger.error(LogCategory.Unknown, "Unknown error happened", e)
                    null
                }
            } else {
                try {
                    getAdapter(Any::class.java).toJson(it)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    // Unlike the other helpers, exceptions from the adapter reach the caller.
    fun toJson3(type: Class<*>, value: Any?): String {
        return getAdapter(type).toJson(value)
    }
}
