/*
 * Converts BillingRepository.PendingRequestInfo to and from a JSON object with the keys "request"
 * and "adRevenue", and hands each field to an adapter obtained from Moshi. fromJson matches keys
 * by their index in options, skips unknown keys, and uses a bit mask to record whether adRevenue
 * appeared. If adRevenue appeared, the normal constructor is called. Otherwise a reflective
 * constructor that takes the mask lets the class apply its own default for adRevenue. A request
 * that is null or absent always fails, and toJson always writes both keys.
 */
package io.privonor.wave.repo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest
import java.lang.reflect.Constructor

internal class BillingRepository_PendingRequestInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BillingRepository.PendingRequestInfo>() {
    /**
     * The order of these names sets the indices that selectName returns: 0 for request and 1 for
     * adRevenue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request", "adRevenue")

    private val requestAdapter: JsonAdapter<NotifyRequest> = moshi.adapter(NotifyRequest::class.java, emptySet(), "request")

    /**
     * A boxed Double is used so that a JSON null can be read and written as a Kotlin null.
     */
    private val adRevenueAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "adRevenue")

    /**
     * Written from any thread without locking; if two threads race, the constructor is at worst
     * looked up twice.
     */
    @Volatile
    private var cachedConstructor: Constructor<BillingRepository.PendingRequestInfo>? = null

    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("BillingRepository.PendingRequestInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): BillingRepository.PendingRequestInfo {
        var request: NotifyRequest? = null
        var adRevenue: Double? = null
        // All bits start set, and clearing bit 1 (value 2) records that adRevenue was read, so -1
        // becomes 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for request throws here; an absent request is caught later
                // as a missing property.
                0 -> request = requestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request", "request", reader)
                1 -> {
                    adRevenue = adRevenueAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when adRevenue was present, so every argument is known
        // and the direct constructor can be used.
        if (mask0 == 0xfffffffd.toInt()) {
            return BillingRepository.PendingRequestInfo(
                request = request ?: throw Util.missingProperty("request", "request", reader),
                adRevenue = adRevenue,
            )
        } else {
            // Defaults are applied through the synthetic constructor taking the bit mask
            var localConstructor: Constructor<BillingRepository.PendingRequestInfo>? = this.cachedConstructor
            if (localConstructor == null) {
                // This signature takes the two fields, then the int mask, then the marker; bit 1
                // still set tells the constructor to use the default for adRevenue.
                localConstructor = BillingRepository.PendingRequestInfo::class.java.getDeclaredConstructor(NotifyRequest::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localConstructor
            }
            // The marker argument is passed as null.
            return localConstructor!!.newInstance(
                request ?: throw Util.missingProperty("request", "request", reader),
                adRevenue,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BillingRepository.PendingRequestInfo?) {
        if (value == null) {
            // A null value is rejected, so nullable values must go through a null-safe wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        requestAdapter.toJson(writer, value.request)
        writer.name("adRevenue")
        // A null adRevenue is handed to the adapter, which writes it as a JSON null instead of
        // leaving out the key.
        adRevenueAdapter.toJson(writer, value.adRevenue)
        writer.endObject()
    }
}
