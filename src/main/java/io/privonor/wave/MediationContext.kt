/*
 * Sends the SSP's ad request for a placement: the app, user, SDK, session, wrapper and consent the
 * SDK holds, the device (sized as the banner when a banner config is given), the placement id, a
 * fresh request id, the time and the mediated networks' bid tokens and app ids for the ad type
 * (MediationAdRequestExtraProvider; key "<network tag>.bid_token" / ".app_id"), with the SDK
 * headers. The answer or the error reaches the callback on cpuExecutor.
 */
package io.privonor.wave

import io.privonor.wave.ad.AdType
import io.privonor.wave.api.shared.extra.v1.Extra
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.api.ssp.service.v1.BidRequest
import io.privonor.wave.api.ssp.service.v1.Consent
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest
import io.privonor.wave.mediation.MediationAdRequestExtraProvider
import io.privonor.wave.sdk.PrivonorBannerConfig
import java.util.UUID

internal class MediationContext(
    private val client: GrpcClientProvider,
    private val sdkInfo: SdkInfo2,
    private val deviceInfo: DeviceInfoProvider,
    private val wrapperInfo: WrapperInfo,
    private val consent: ConsentPreferences,
    private val headers: SdkHeaderProvider,
    private val extraProvider: MediationAdRequestExtraProvider,
) {
    fun requestAd(key: String, type: AdType, callback: AdRequestCallback, config: PrivonorBannerConfig?) = extraProvider.provide(type) { extras ->
        val request = RequestAdRequest(
            bid_request = BidRequest(
                app = sdkInfo.app,
                device = deviceInfo.getDevice(deviceSize = config?.let { DeviceSize(it.bannerSize.width, it.bannerSize.height) }),
                user = sdkInfo.user,
            ),
            sdk = sdkInfo.sdk,
            session = sdkInfo.session,
            placement_id = key,
            request_id = UUID.randomUUID().toString(),
            ua = sdkInfo.ua,
            sdk_wrapper = Wrapper(wrapperInfo.name, wrapperInfo.version),
            consent = Consent(coppa = consent.coppa, do_not_sell = consent.doNotSell, has_user_consent = consent.hasUserConsent),
            timestamp = TimestampFactory.INSTANCE.create(System.currentTimeMillis()),
            extra = Extra(extras.flatMap { (network, extra) -> listOf("${network.tag}.bid_token" to extra.bidToken, "${network.tag}.app_id" to extra.appId) }
                .associate { (name, value) -> name to Extra.ExtraValue(shared_extra_v1_string = value) }),
        )
        val call = client.requestAd()
        RequestUtils.addRequestMetadata(call, headers.collectHeaders())
        AdmGrpcService.create(request, call).enqueue(
            onSuccess = { callback.onSuccess(it) },
            onError = { callback.onFailure(it) },
        )
    }
}
