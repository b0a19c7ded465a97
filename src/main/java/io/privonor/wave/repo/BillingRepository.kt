/*
 * Sends billing notifications (BURLs) to the billing tracker over gRPC for each event from the
 * event hub. It keeps requests that failed in a preference-stored set of JSON strings for later
 * retries. initialize must run first: it retries stored requests on a background executor and then
 * registers the listener that sends new ones. A per-auction retry counter, stored under the
 * auction id, limits how often a stored request is resent. Both the live path and the retry path
 * funnel failures through savePendingRequests, which merges with whatever is already stored
 * instead of overwriting it.
 */
package io.privonor.wave.repo

import android.content.Context
import com.squareup.moshi.JsonClass
import io.privonor.wave.AdmGrpcService
import io.privonor.wave.AnalyticsKey
import io.privonor.wave.AnalyticsLogger
import io.privonor.wave.LogCategory
import io.privonor.wave.EventHub
import io.privonor.wave.GrpcCallFactory
import io.privonor.wave.JsonSerializer
import io.privonor.wave.NetworkTypeDetector
import io.privonor.wave.PreferenceStore
import io.privonor.wave.RequestUtils as RequestMetadataUtils
import io.privonor.wave.SdkHeaderProvider
import io.privonor.wave.TimestampFactory
import io.privonor.wave.TrackingParamsFactory
import io.privonor.wave.WaveEvent
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest
import io.privonor.wave.threading.cpuExecutor

internal class BillingRepository(
    private val context: Context,
    private val trackingBuilder: TrackingParamsFactory,
    private val grpcFactory: GrpcCallFactory,
    private val storage: PreferenceStore,
    private val billingSource: EventHub,
    private val authProvider: SdkHeaderProvider,
    private val connectivityChecker: NetworkTypeDetector,
    private val jsonAdapter: JsonSerializer
) {
    /**
     * Guards initialize so that retries and listener registration happen once per instance.
     */
    private var initialized = false

    companion object {
        private const val batchKey = "io.privonor.wave.BILLING_REQUEST"
        private const val MAX_RETRY_COUNT = 3
    }

    @JsonClass(generateAdapter = true)
    data class PendingRequestInfo(
        val request: NotifyRequest,
        val adRevenue: Double? = null
    )

    fun initialize() {
        if (initialized) return
        initialized = true

        AnalyticsLogger.debug(LogCategory.Init, LogCategory.BURL, "Initializing billing service")

        /**
         * Starts retrying stored requests before the listener is added; the retry runs
         * asynchronously, so new events may be sent at the same time.
         */
        retryPendingBurls()

        billingSource.addFirstListener { event ->
            sendBurl(event)
        }
    }

    /**
     * Sends the billing notification for the event; on failure the request is stored for a later retry.
     */
    private fun sendBurl(event: WaveEvent) {
        val tracking = trackingBuilder.buildAdParams(event)

        // The billing payload comes straight from the ad's bid response, stamped with the time of
        // sending.
        val request = NotifyRequest(TimestampFactory.INSTANCE.create(System.currentTimeMillis()), tracking, event.getAd().response.bid_response.billing)

        AnalyticsLogger.info(
            LogCategory.BURL,
            LogCategory.Network,
            "Sending BURL request",
            AnalyticsKey.AuctionID to request.tracking.auction.id,
            "Request" to request.toString()
        )

        AdmGrpcService
            .create(request, grpcFactory.createCall().also { call ->
                RequestMetadataUtils.addRequestMetadata(call, authProvider.collectHeaders())
            })
            .withRetry()
            .enqueue(
                {
                    AnalyticsLogger.info(
                        LogCategory.BURL,
                        LogCategory.Network,
                        "Successfully sent BURL",
                        AnalyticsKey.AuctionID to request.tracking.auction.id
                    )
                },
                { error ->
                    AnalyticsLogger.error(
                        LogCategory.BURL,
                        LogCategory.Network,
                        "Failed to send BURL",
                        error,
                        AnalyticsKey.AuctionID to request.tracking.auction.id
                    )

                    // Keeps the raw price as adRevenue with the request so it is persisted
                    // alongside it.
                    savePendingRequests(setOf(PendingRequestInfo(request, event.getAd().response.price?.raw)))
                }
            )
    }

    private fun retryPendingBurls() {
        cpuExecutor {
            AnalyticsLogger.verbose(LogCategory.BURL, "Pending BURLs check triggered")

            // Without an internet transport, the stored requests are left untouched for the next
            // initialize.
            if (!connectivityChecker.hasInternetTransport(context)) return@cpuExecutor

            // Loading also clears the stored key, so while this batch is in flight, only newly
            // failed requests are in storage.
            val requests = loadPendingRequests()
            val pending = mutableSetOf<PendingRequestInfo>()
            // counter tracks the callbacks still outstanding; the surviving set is saved once the
            // last success or failure arrives. With no stored requests the loop never runs and
            // nothing is saved.
            var counter = requests.size

            for (pendingRequestInfo in requests) {
                val id = pendingRequestInfo.request.tracking.auction.id
                // The retry count defaults to 0 for a request that has never been retried.
                val retryCount = storage.getInt2(id, 0)

                AnalyticsLogger.info(
                    LogCategory.BURL,
                    LogCategory.Network,
                    "Retrying pending BURL",
                    AnalyticsKey.TryCount to retryCount + 1,
                    AnalyticsKey.AuctionID to id
                )

                AdmGrpcService
                    .create(pendingRequestInfo.request, grpcFactory.createCall().also { call ->
                        RequestMetadataUtils.addRequestMetadata(call, authProvider.collectHeaders())
                    })
                    .enqueue(
                        {
                            AnalyticsLogger.info(
                                LogCategory.BURL,
                                LogCategory.Network,
                                "Successfully sent pending BURL",
                                AnalyticsKey.TryCount to storage.getInt2(id, 0),
                                AnalyticsKey.AuctionID to id
                            )

                            // After a success, the retry counter is deleted and the request is not
                            // added to pending, so it drops out of storage.
                            storage.removeAll(id)
                            counter -= 1

                            if (counter == 0) {
                                savePendingRequests(pending)
                            }
                        },
                        { error ->
                            AnalyticsLogger.error(
                                LogCategory.BURL,
                                LogCategory.Network,
                                "Failed to send pending BURL",
                                error,
                                AnalyticsKey.TryCount to retryCount + 1,
                                AnalyticsKey.AuctionID to id
                            )

                            // Example: a stored count of 0 fails, and 1 < 3 stores 1 and keeps the
                            // request. A stored count of 2 fails, and 3 < 3 is false, so the
                            // counter and request are discarded. A stored request is therefore
                            // resent at most three times.
                            if (retryCount + 1 < MAX_RETRY_COUNT) {
                                storage.putInt(id, retryCount + 1)
                                pending.add(pendingRequestInfo)
                            } else {
                                storage.removeAll(id)
                            }

                            counter -= 1

                            if (counter == 0) {
                                savePendingRequests(pending)
                            }
                        }
                    )
            }
        }
    }

    private fun loadPendingRequests(): Set<PendingRequestInfo> {
        val appBillingRequests = storage.getStringSet2(batchKey, emptySet())
        // The key is removed before parsing, so entries that fromJsonOrNull cannot read are
        // dropped for good.
        storage.removeAll(batchKey)

        val result = mutableListOf<PendingRequestInfo>()

        for (json in appBillingRequests) {
            (jsonAdapter.fromJsonOrNull(PendingRequestInfo::class.java, json) as? PendingRequestInfo)?.let { info ->
                result.add(info)
            }
        }

        return result.toSet()
    }

    private fun savePendingRequests(newRequests: Set<PendingRequestInfo>) {
        // Reloading first merges with entries saved by other sends in the meantime. Set semantics
        // of the data class remove exact duplicates.
        val existingSet = loadPendingRequests().toMutableSet()
        existingSet.addAll(newRequests)

        val json = existingSet.map {
            jsonAdapter.getAdapter(PendingRequestInfo::class.java).toJson(it)
        }.toSet()

        storage.putStringSet(batchKey, json)
    }
}
