/*
 * Shows a registered fullscreen ad. It looks the ad up by id, checks connectivity and then expiry,
 * attaches the caller's callbacks to the event bus under that ad id, and starts the ad activity.
 * Every failure path sends a ShowFailureEvent on the bus, passes an AdShowException to the
 * callback, and stops there. The two public show overloads share showAd, and the callback type
 * decides whether a reward listener is attached.
 */
package io.privonor.wave

import android.content.Context
import android.content.Intent

import com.safedk.android.utils.Logger

import io.privonor.wave.WaveLogger.LogCategory
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity

class AdShowController(
	private val context: Context,
	private val adRepository: FullscreenAdRegistry,
	private val eventBus: AdEventDispatcher,
	private val networkChecker: NetworkTypeDetector
) {

	/**
	 * The ad id is used as the requestId of every failure event, and adToken only travels into
	 * those events.
	 */
	private fun showAd(adId: String, adToken: String?, callback: AdShowCallbacks) {
		adRepository.get(adId)?.let { ad ->
			if (!networkChecker.hasInternetTransport(context)) {
				WaveLogger.analyticsLogger.debug(
					LogCategory.Show,
					"Show failed due to no internet connection",
					*ad.toPairs()
				)
				eventBus.dispatchShowFailure(
					adId,
					ShowFailureEvent(
						requestId = adId,
						adToken = adToken,
						retrievedAd = ad,
						reason = ShowFailureEvent.ShowFailureReason.NETWORK_CONNECTION
					)
				)
				callback.onShowFailed(AdShowException.ConnectionError)
				return
			}
			// An expired ad is unregistered after the failure callback, so a later show with the
			// same id takes the NotAvailable branch.
			if (ad.isTimedOut) {
				WaveLogger.analyticsLogger.info(
					LogCategory.Show,
					"Show failed due to ad expiry",
					*ad.toPairs()
				)
				eventBus.dispatchShowFailure(
					adId,
					ShowFailureEvent(
						requestId = adId,
						adToken = adToken,
						retrievedAd = ad,
						reason = ShowFailureEvent.ShowFailureReason.EXPIRY
					)
				)
				callback.onShowFailed(AdShowException.AdExpired)
				adRepository.unregister(adId)
				return
			}
			// Listeners are attached before the activity starts, so the impression, close, click
			// and failure events it raises can reach the callback.
			registerListeners(ad, callback)
			startAdActivity(ad)
		} ?: run {
			WaveLogger.analyticsLogger.warn(
				LogCategory.Show,
				"Failed to show ad due to unavailability on DSP side",
				LogKeys.AdKeys.RequestIdKey to adId
			)
			eventBus.dispatchShowFailure(
				adId,
				ShowFailureEvent(
					requestId = adId,
					adToken = adToken,
					reason = ShowFailureEvent.ShowFailureReason.AD_NOT_AVAILABLE
				)
			)
			callback.onShowFailed(AdShowException.NotAvailable)
		}
	}

	private fun registerListeners(
		ad: FullscreenAd,
		callback: AdShowCallbacks
	) {
		eventBus.onImpression(ad.adUnitId) { event ->
			WaveLogger.analyticsLogger.debug(LogCategory.AdState, "Calling bidding service impression listener", *ad.toPairs())
			callback.onAdShown(event)
		}
		eventBus.onEvent(ad.adUnitId, AdEvent2.EventType2.DESTROY) { event ->
			WaveLogger.analyticsLogger.debug(LogCategory.AdState, "Calling bidding service close listener", *ad.toPairs())
			callback.onAdClosed(event)
		}
		// Any show failure seen after registration is reported as the generic ShowError, whatever
		// reason the event carries.
		eventBus.addShowFailureCallback(ad.adUnitId) { event ->
			WaveLogger.analyticsLogger.debug(LogCategory.AdState, "Calling bidding service show failure listener", *ad.toPairs())
			callback.onShowFailed(AdShowException.ShowError)
		}
		eventBus.onClick(ad.adUnitId) { event ->
			// Only clicks whose location launches the target are forwarded
			event.state.clickState?.clickLocation?.takeIf { it.launcher }?.let {
				WaveLogger.analyticsLogger.debug(LogCategory.AdState, "Calling bidding service click listener", *ad.toPairs())
				callback.onAdClicked(event)
			}
		}
		// The type check smart-casts callback, which makes onUserRewarded callable. A
		// SimpleShowCallback never gets a reward listener.
		if (callback is AdShowCallbacks.RewardShowCallback) {
			eventBus.onUserRewarded(ad.adUnitId) { event ->
				WaveLogger.analyticsLogger.debug(LogCategory.AdState, "Calling bidding service reward listener", *ad.toPairs())
				callback.onUserRewarded(event)
			}
		}
	}

	private fun startAdActivity(ad: FullscreenAd) {
		WaveLogger.analyticsLogger.debug(LogCategory.Show, "Starting ad Activity", *ad.toPairs())
		val intent = Intent(context, WaveAdViewActivity::class.java).apply {
			// Android requires NEW_TASK when an activity is started from a context that is not an
			// Activity, and context here can be any Context.
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			putExtra("adId", ad.adUnitId)
			// The view type is sent by its enum name, so the receiving side must look it up by
			// that same name.
			putExtra("adViewType", ad.format.name)
		}
		startActivityLogged(context, intent)
	}

	fun show(adId: String, callback: AdShowCallbacks.SimpleShowCallback, adToken: String? = null) = showAd(adId, adToken, callback)

	fun show(adId: String, callback: AdShowCallbacks.RewardShowCallback, adToken: String? = null) = showAd(adId, adToken, callback)

	companion object {
		// Logs the call for SafeDK before starting the activity; a null intent is ignored
		@JvmStatic
		fun startActivityLogged(context: Context, intent: Intent?) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
			if (intent == null) {
				return
			}
			context.startActivity(intent)
		}
	}
}
