/*
 * Sends a captured encoding of the most recently started activity whenever an eligible ad event
 * passes through the event hub. An event is eligible when it comes from a rewarded or interstitial
 * placement and is not META advanced bidding. init, which runs its body once, adds a hub listener
 * and an activity lifecycle callback. The callback keeps a weak reference to the last started
 * activity, and the listener encodes that activity through ActivityCapturer and hands the bytes to
 * InspectEventSender, logging success and failure. Nothing is sent before init, or while no
 * activity is held.
 */
package io.privonor.wave

import android.app.Activity

import io.privonor.wave.WaveLogger.LogCategory
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.api.shared.placement.v1.PlacementType

import java.lang.ref.WeakReference

internal class IectTrigger(
	private val eventHub: EventHub,
	private val activityTracker: ActivityLifecycleTracker,
	private val capturer: ActivityCapturer,
	private val sender: InspectEventSender
) {
	/**
	 * Set on every start and cleared only when that same instance is destroyed. Because the
	 * reference is weak, the activity is not kept alive.
	 */
	private var activityRef: WeakReference<Activity>? = null
	/**
	 * Guards init so the hub listener and lifecycle callback are each added only once.
	 */
	private var initialized = false

	private fun sendIect(event: WaveEvent) {
		WaveLogger.analyticsLogger.debug(
			LogCategory.Iect,
			"Sending iect data was triggered",
			(AnalyticsKey.ActivityName to (activityRef?.get()?.javaClass?.canonicalName ?: activityRef?.get()?.javaClass?.simpleName)),
			*RequestAdResponseMapper.buildTrackingPairs(event.getAd().response)
		)
		activityRef?.get()?.let { activity ->
			val iect = try {
				capturer.capture(activity)
			} catch (e: Throwable) {
				WaveLogger.analyticsLogger.warn(
					LogCategory.Iect,
					"Failure trying to ext iect",
					e,
					(AnalyticsKey.ActivityName to (activity.javaClass.canonicalName ?: activity.javaClass.simpleName)),
					*RequestAdResponseMapper.buildTrackingPairs(event.getAd().response)
				)
				ByteArray(0)
			}
			iect?.let {
				WaveLogger.analyticsLogger.networkEvent(
					LogCategory.Iect,
					LogCategory.Network,
					"Triggering iect event request",
					(AnalyticsKey.ActivityName to (activity.javaClass.canonicalName ?: activity.javaClass.simpleName)),
					*RequestAdResponseMapper.buildTrackingPairs(event.getAd().response)
				)
				sender.sendInspectEvent(
					event,
					it,
					{
						WaveLogger.analyticsLogger.event(
							LogCategory.Iect,
							LogCategory.Network,
							"Successfully sent iect event",
							(AnalyticsKey.ActivityName to (activity.javaClass.canonicalName ?: activity.javaClass.simpleName)),
							*RequestAdResponseMapper.buildTrackingPairs(event.getAd().response)
						)
					},
					{ e: Exception? ->
						WaveLogger.analyticsLogger.warn(
							LogCategory.Iect,
							LogCategory.Network,
							"Failed to send iect event",
							e,
							(AnalyticsKey.ActivityName to (activity.javaClass.canonicalName ?: activity.javaClass.simpleName)),
							*RequestAdResponseMapper.buildTrackingPairs(event.getAd().response)
						)
					}
				)
			}
		}
	}

	private fun isRewardedOrInterstitial(ad: RetrievedAd): Boolean {
		return ad.response.placement.type == PlacementType.VIDEO_REWARDED || ad.response.placement.type == PlacementType.VIDEO_INTERSTITIAL
	}

	/**
	 * Both conditions must hold. For example, a VIDEO_REWARDED ad with META advanced bidding is
	 * skipped.
	 */
	private fun isEligible(ad: RetrievedAd): Boolean {
		return isRewardedOrInterstitial(ad) && isNotMetaBidding(ad)
	}

	private fun isNotMetaBidding(ad: RetrievedAd) = AdResponseMapperKt.getAdvancedBidding(ad.response) != AdvancedBidding.META

	fun init() {
		if (!initialized) {
			initialized = true
			WaveLogger.analyticsLogger.networkEvent(
				LogCategory.Init,
				LogCategory.Iect,
				"Initializing iect service"
			)
			// Every hub event is checked with isEligible before any capture or network work
			// begins.
			eventHub.addFirstListener { event: WaveEvent ->
				if (isEligible(event.getAd())) {
					sendIect(event)
				}
			}
			activityTracker.addCallback(object : ActivityLifecycleListener {
				override fun onActivityCreated(activity: Activity) {
				}

				override fun onActivityStarted(activity: Activity) {
					// Each start overwrites the reference, so it always points at the latest
					// started activity.
					activityRef = WeakReference(activity)
				}

				override fun onActivityResumed(activity: Activity) {
				}

				override fun onActivityPaused(activity: Activity) {
				}

				override fun onActivityStopped(activity: Activity) {
				}

				override fun onActivityDestroyed(activity: Activity) {
					// The identity check ensures that destroying an older activity does not clear
					// the reference to a newer one.
					if (activityRef?.get() == activity) {
						activityRef = null
					}
				}
			})
		}
	}

	companion object
}
