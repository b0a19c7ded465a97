/*
 * Builds a bid token: one call assembles an ad request from the injected app, device, user,
 * session and consent sources, encodes it, gzips the bytes and turns them into URL-safe Base64
 * text handed to a listener. Each stage stamps a wall-clock time, so the success or failure log
 * shows how far generation got and how long each step took. Any exception along the way is caught,
 * and the listener is still called, with an empty string.
 */
package io.privonor.wave

import android.util.Base64

import io.privonor.wave.api.ssp.service.v1.BidRequest
import io.privonor.wave.api.ssp.service.v1.Consent
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest
import io.privonor.wave.dsp.ads.BiddingTokenListener

import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.GZIPOutputStream

internal class BidTokenGenerator(
    private val requestContext: SdkInfo2,
    private val appInfo: WrapperInfo,
    private val consentStore: TcfConsentStore,
    private val privacyFlags: FlagSet2,
    private val targetingParams: DeviceInfoProvider
) {
    fun generateBidToken(listener: BiddingTokenListener) {
        val generationStartTime = System.currentTimeMillis()
        analyticsLogger.log(
            LogCategory.BidToken,
            "Generating a new token",
            "CreationStartTime" to generationStartTime
        )
        // Kept nullable and declared outside the try so the failure log records null for every
        // stage that was never reached.
        var payloadCreationTime: Long? = null
        var serializationTime: Long? = null
        var compressionTime: Long? = null
        try {
            val dspAdRequestPayload = BidRequest(
                app = requestContext.app,
                device = targetingParams.getDevice(),
                user = requestContext.user,
            )
            // The request gets a fresh random UUID on every call, so two tokens built from the
            // same state still differ.
            val externalAdRequest = RequestAdRequest(
                bid_request = dspAdRequestPayload,
                sdk = requestContext.sdk,
                session = requestContext.session,
                placement_id = "",
                request_id = UUID.randomUUID().toString(),
                ua = requestContext.ua,
                sdk_wrapper = io.privonor.wave.api.shared.wrapper.v1.Wrapper(
                    type = appInfo.name,
                    version = appInfo.version
                ),
                consent = Consent(
                    tc_string = consentStore.tcString,
                    do_not_sell = privacyFlags.flagSecond,
                    has_user_consent = privacyFlags.flagFirst,
                    coppa = privacyFlags.flagThird,
                ),
                timestamp = TimestampFactory.INSTANCE.create(System.currentTimeMillis())
            )
            payloadCreationTime = System.currentTimeMillis()
            val bytes = externalAdRequest.encode()
            serializationTime = System.currentTimeMillis()
            // The inner use closes the GZIP stream before toByteArray runs; closing writes the
            // remaining deflate data and the gzip trailer, so reading the buffer earlier would
            // give truncated output.
            val compressedBid = ByteArrayOutputStream().use {
                GZIPOutputStream(it).use { stream ->
                    stream.write(bytes)
                }
                it.toByteArray()
            }
            compressionTime = System.currentTimeMillis()
            // NO_WRAP keeps the token on one line, and URL_SAFE swaps + and / for - and _, so the
            // text can go into URLs without escaping.
            val encodedToken = Base64.encodeToString(
                compressedBid, Base64.NO_WRAP or Base64.URL_SAFE
            )
            analyticsLogger.info(
                LogCategory.BidToken,
                LogCategory.Callback,
                "Successfully generated a bid token",
                "AdRequest" to externalAdRequest,
                LogKeys.BidToken to encodedToken,
                "CreationStartTime" to generationStartTime,
                "PayloadCreationTime" to payloadCreationTime,
                "SerializationTime" to serializationTime,
                "CompressionTime" to compressionTime,
                LogKeys.TotalTime to (System.currentTimeMillis() - generationStartTime),
            )
            listener.onTokenReady(encodedToken)
        } catch (e: Exception) {
            analyticsLogger.error(
                LogCategory.BidToken,
                LogCategory.Callback,
                "Failed to generate bid token",
                e,
                "CreationStartTime" to generationStartTime,
                "PayloadCreationTime" to payloadCreationTime,
                "SerializationTime" to serializationTime,
                "CompressionTime" to compressionTime,
                LogKeys.TotalTime to (System.currentTimeMillis() - generationStartTime),
            )
            // Failure goes through the same callback instead of being rethrown, so callers see an
            // empty token rather than an exception.
            listener.onTokenReady("")
        }
    }
}
