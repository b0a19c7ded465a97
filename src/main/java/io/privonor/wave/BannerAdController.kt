/*
 * Drives each banner placement, keyed by placement id, through a state machine: Ready either
 * restores a cached unexpired ad or requests a bid, Bidded has the mediation adapter build a view,
 * and Loaded or Failed follows. updateState is the single transition point and recurses straight
 * into the next step (an attached placement retries a failure after its refresh interval), but
 * does nothing once the key has been removed, so late callbacks for
 * cleared placements are dropped. showAd, resume, pause, unpause and markStale decide when the
 * view is placed, hidden or refreshed, using the key sets and a refresh scheduler keyed by
 * placement. An activity lifecycle callback tracks resumed keys and removes every placement bound
 * to a destroyed activity.
 */
package io.privonor.wave

import android.app.Activity
import android.view.View
import io.privonor.wave.ad.AdType
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.mediation.AdapterAdLoadFailureException
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener
import io.privonor.wave.mediation.adapter.AdapterStateHolder
import io.privonor.wave.mediation.adapter.BannerAdapter
import io.privonor.wave.sdk.PrivonorBannerConfig
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener
import io.privonor.wave.sdk.banner.ui.PrivonorBannerLayout
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.uiExecutor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages the lifecycle of banner ads, including loading, display, refresh scheduling,
 * and cleanup tied to Activity lifecycle events.
 *
 * Each ad is identified by a unique [key]. State transitions are managed through [AdState]
 * and driven by [updateState].
 */
internal abstract class BannerAdController(
    private val adRequester: MediationContext,
    private val adapterStateHolder: AdapterStateHolder,
    private val viewController: BannerViewManager,
    private val eventTracker: EventHub,
    private val adCache: PreferenceStore,
    private val refreshScheduler: KeyedExecutor,
    activityLifecycleTracker: ActivityLifecycleTracker
) {

    /**
     * Tracks listener callbacks for each ad by [key].
     */
    val listeners: MutableMap<String, PrivonorBannerAdListener> = LinkedHashMap()

    /**
     * Maps each ad [key] to its corresponding [PrivonorBannerConfig].
     */
    val configs: MutableMap<String, PrivonorBannerConfig> = LinkedHashMap()

    /**
     * Maps [key] to current [AdState]. Encapsulates activity reference and state.
     */
    val states = ConcurrentHashMap<String, AdState>()

    /**
     * Ads pending to be shown once loaded.
     */
    private val pendingShows: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Ads currently placed in a view, by [key].
     */
    private val loadedAds: MutableMap<String, RetrievedAd> = LinkedHashMap()

    /**
     * Keys of ads whose activity is currently paused.
     */
    private val activityPausedKeys = LinkedHashSet<String>()

    /**
     * Keys of ads paused through [pause].
     */
    private val pausedKeys = LinkedHashSet<String>()

    /**
     * Ads hidden by markStale, kept with their adapter view intact so resume can put the same ad
     * back without a new load; a key here also makes isSuspended true.
     */
    private val staleAds = LinkedHashMap<String, RetrievedAd>()

    init {
        activityLifecycleTracker.addCallback(
            object : ActivityLifecycleListener {
                override fun onActivityCreated(activity: Activity) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                // Leaving activityPausedKeys, a key still counts as suspended only if it is paused or
                // stale, so a refresh is scheduled unless the placement is attached and also
                // paused or stale.
                override fun onActivityResumed(activity: Activity) {
                    states
                        .filter { (_, adState) -> adState.activity == activity }
                        .map { (key, _) ->
                            key
                        }
                        .forEach {
                            activityPausedKeys.remove(it)
                            scheduleRefreshIfIdle(it)
                        }
                }

                // Every placement whose state holds this activity joins activityPausedKeys, which makes
                // isSuspended true for it.
                override fun onActivityPaused(activity: Activity) {
                    states
                        .filter { (_, adState) -> adState.activity == activity }
                        .map { (key, _) ->
                            key
                        }
                        .forEach {
                            activityPausedKeys.add(it)
                        }
                }

                override fun onActivityStopped(activity: Activity) {
                }

                // Removal goes through removeState, so each listener gets a dismissed callback and
                // later updateState calls for these keys return early.
                override fun onActivityDestroyed(activity: Activity) {
                    // Drop every ad bound to the destroyed activity
                    states
                        .filter { (_, adState) -> adState.activity == activity }
                        .map { (key, _) ->
                            key
                        }
                        .forEach { removeState(it) }
                }
            }
        )
    }

    /**
     * Represents the current state of an ad associated with an [Activity].
     *
     * @property activity The [Activity] context bound to the ad.
     */
    sealed class AdState(
        val activity: Activity,
        val isAttached: Boolean
    ) {
        /**
         * isAttached is always false here; loadBanner stores this state directly only so isAbsent
         * is false before the first transition.
         */
        class AttachedState(activity: Activity) : AdState(activity, false)
        /**
         * With isAttached true updateState always requests a fresh ad; with false it first tries
         * the ad cached by an earlier load.
         */
        class ReadyState(activity: Activity, isAttached: Boolean = false) : AdState(activity, isAttached)
        /**
         * Holds the winning response and the banner load configuration that startLoad hands to the
         * adapter.
         */
        class BiddedState(
            activity: Activity,
            val ad: RetrievedAd,
            val bannerConfiguration: MediationAdLoadConfiguration.Banner,
            isAttached: Boolean = false
        ) : AdState(activity, isAttached)

        /**
         * Holds the adapter-built view, which showAd places through the view controller.
         */
        class LoadedState(
            activity: Activity,
            val ad: RetrievedAd,
            val view: View,
            isAttached: Boolean
        ) : AdState(activity, isAttached)

        /**
         * updateState reports this to the listener, then retries with a fresh ReadyState after the
         * refresh interval if isAttached is true, or removes the placement otherwise.
         */
        class FailedState(
            activity: Activity,
            val message: String = "Error",
            val error: Exception,
            isAttached: Boolean,
            val response: RequestAdResponse? = null
        ) : AdState(activity, isAttached)
    }

    /**
     * Returns null when the response names no adapter manifest or the adapter found is not a
     * BannerAdapter; startLoad turns null into a failure and destroyAd then does nothing.
     */
    private fun findBannerAdapter(ad: RetrievedAd): BannerAdapter? {
        val manifest = AdResponseMapperKt.getAdapterManifest(ad.response)
        return if (manifest != null) {
            adapterStateHolder.getAdapter(manifest, AdType.BANNER) as? BannerAdapter
        } else null
    }

    private fun isAbsent(key: String): Boolean {
        return !states.containsKey(key)
    }

    /**
     * True when the key is in any of activityPausedKeys, pausedKeys or staleAds.
     */
    private fun isSuspended(key: String): Boolean {
        return key in activityPausedKeys || key in pausedKeys || key in staleAds
    }

    /**
     * Used by showAd to return early and by scheduleRefreshIfIdle to skip scheduling; both parts
     * must hold, e.g. an attached key in activityPausedKeys.
     */
    private fun isShowable(key: String): Boolean {
        return isFlagged(key) && isSuspended(key)
    }

    /**
     * Listener callbacks always run through uiExecutor, never on the calling thread.
     */
    private fun notifyLoaded(key: String) {
        listeners[key]?.let { uiExecutor(BannerLoadedAction(it)) }
    }

    /**
     * A removed key has no state and so reads as false.
     */
    private fun isFlagged(key: String): Boolean {
        return states[key]?.isAttached == true
    }

    /**
     * Only acts when the current state is BiddedState. The adapter reports through a 60 s
     * TimeoutLoadListener, so only the first of load, failure or timeout takes effect.
     */
    private fun startLoad(key: String) {
        val state = states[key] as? AdState.BiddedState ?: return
        val adapter = findBannerAdapter(state.ad)
        if (adapter != null) {
            adapter.loadAd(
                state.ad.cacheKey,
                state.bannerConfiguration,
                state.activity,
                object : TimeoutLoadListener(
                    60 * 1000L, // Hard timeout
                ) {
                    // The ad is cached under the placement key before the state change, so
                    // restoreCachedAd can reuse it when the placement later reaches an unattached
                    // ReadyState.
                    override fun onViewReady(view: View) {
                        adCache.putObject(
                            CacheKeys.retrievedAdKey(key),
                            state.ad,
                            RetrievedAd::class.java
                        )
                        // isAttached is carried over from the bidded state, so a retry-or-remove
                        // decision on later failure stays consistent.
                        updateState(key, AdState.LoadedState(state.activity, state.ad, view, state.isAttached))
                    }

                    // Clicks and impressions go to the event tracker with the ad captured at load
                    // start.
                    override fun onAdClicked() {
                        eventTracker.notifySecond(WaveEvent(state.ad))
                    }

                    override fun onAdShown() {
                        eventTracker.notifyFirst(WaveEvent(state.ad))
                        listeners[key]?.let { uiExecutor(BannerShownAction(it)) }
                    }

                    override fun onFailure(e: AdapterAdLoadFailureException) {
                        updateState(
                            key,
                            AdState.FailedState(
                                state.activity, error = e,
                                isAttached = state.isAttached, response = state.ad.response
                            )
                        )
                    }
                })
        } else {
            // No usable adapter counts as a load failure and keeps the response for the listener
            // callback.
            updateState(
                key,
                AdState.FailedState(
                    state.activity, error = AdException("Invalid adapter state on preparation"),
                    isAttached = state.isAttached, response = state.ad.response
                )
            )
        }
    }

    /**
     * Schedules the next refresh only when the placement is not both attached and suspended.
     */
    private fun scheduleRefreshIfIdle(key: String) {
        if (!isShowable(key)) {
            scheduleRefresh(key)
        }
    }

    /**
     * Only runs from ReadyState; that state's activity and isAttached are captured and carried
     * into whatever state the callback sets, even if it arrives much later.
     */
    private fun requestAd(key: String) {
        val state = states[key] as? AdState.ReadyState ?: return
        adRequester.requestAd(
            key, AdType.BANNER,
            object : AdRequestCallback {
                override fun onSuccess(response: RequestAdResponse) {
                    // Checks if the response is for banner ads.
                    val expectedType = AdType.BANNER
                    // The placement must report a banner type; anything else becomes a FailedState
                    // carrying the response.
                    val placementType = AdResponseMapperKt.getAdType(response)
                    if (expectedType != placementType) {
                        // Expected and received ad type do not match. Set failed state
                        reportFailure(
                            key,
                            state,
                            AdException(
                                "Received placement type does not match the requested type: $expectedType",
                            ),
                            response
                        )
                        return
                    }

                    // Creates the load configuration
                    val config = configs[key]
                    // bannerSize is null when no config is stored for the key.
                    val loadConfiguration = AdResponseMapperKt.createLoadConfiguration(response, config?.bannerSize, false)
                    if (loadConfiguration is MediationAdLoadConfiguration.Banner) {
                        // Valid configuration. Start preparing the ad.
                        val retrievedAd = RetrievedAd(response, System.currentTimeMillis())
                        updateState(
                            key,
                            AdState.BiddedState(
                                state.activity,
                                retrievedAd,
                                loadConfiguration,
                                state.isAttached
                            )
                        )
                    } else {
                        // Configuration is invalid. Set failed state
                        reportFailure(
                            key,
                            state,
                            AdException(
                                "Missing advanced bidding parameters for (${AdResponseMapperKt.getAdvancedBidding(response)})",
                            ),
                            response
                        )
                    }
                }

                // Transport errors are wrapped in an AdException with the original as cause and no
                // response.
                override fun onFailure(e: Exception) {
                    reportFailure(key, state, AdException("Error Loading Ad", e))
                }
            },
            configs[key]
        )
    }

    /**
     * Called by resume and by each scheduled refresh. Returns early for removed or showable
     * placements; otherwise schedules the next refresh before acting, so the refresh cycle keeps
     * running even when nothing is shown this time.
     */
    private fun showAd(key: String) {
        val state = states[key] ?: return

        // Early exit. Ad presumably already shown
        if (isShowable(key)) {
            return
        }

        // Schedule the next refresh
        scheduleRefresh(key)

        // State-based action
        when (state) {
            is AdState.LoadedState -> {
                // Clear internal cache
                adCache.removeAll(CacheKeys.retrievedAdKey(state.ad.response.placement.id))

                // Request the next ad in the background
                cpuExecutor { updateState(key, AdState.ReadyState(state.activity, true)) }

                // Check if ad has expired
                if (state.ad.isExpired()) {
                    return
                }

                // The adapter view of the previously placed ad is destroyed before it is replaced.
                val previous = loadedAds[key]
                if (previous != null) {
                    // An internal ad view is already present. Clean up
                    destroyAd(previous)
                }

                // Store it for future resumes after pauses
                loadedAds[key] = state.ad

                // Add it to the view
                viewController.placeBanner(
                    key,
                    state.activity,
                    state.view,
                    configs[key] ?: PrivonorBannerConfig()
                )
            }

            else -> {
                // Ad not loaded yet. Show it once it loads
                if (!state.isAttached) {
                    // A not-yet-attached placement remembers the request; updateState's Loaded
                    // branch then calls resume once the view arrives.
                    pendingShows[key] = true
                }
            }
        }
    }

    /**
     * Destroys the placed ad's adapter view and clears every per-key map and set. Once states no
     * longer holds the key, updateState ignores any in-flight callback for it.
     */
    private fun removeState(key: String) {
        val retrieved = loadedAds.remove(key)
        if (retrieved != null) {
            destroyAd(retrieved)
        }

        // Clear any tying data
        states.remove(key)
        configs.remove(key)
        // The listener is removed first and then receives its dismissed callback on the UI
        // executor.
        listeners.remove(key)?.let { uiExecutor(BannerDismissedAction(it)) }
        pausedKeys.remove(key)
        pendingShows.remove(key)
        activityPausedKeys.remove(key)
        staleAds.remove(key)?.let { destroyAd(it) }

        // Remove view if necessary
        viewController.removeBanner(key)
    }

    /**
     * Uses the refresh rate of the loaded state's ad, then of the last placed ad, else 60 s; e.g.
     * banner_refresh_rate_seconds 30 gives a 30000 ms delay for the task keyed by this placement.
     */
    private fun scheduleRefresh(key: String) {
        // Schedule a new refresh
        refreshScheduler.submit(key, refreshRateSeconds(key) * 1000) {
            showAd(key)
        }
    }

    private fun refreshRateSeconds(key: String): Long {
        // Retrieve refresh time
        val state = states[key] as? AdState.LoadedState
        val ad = state?.ad ?: loadedAds[key]
        return ad?.response?.banner_refresh_rate_seconds ?: 60 // Default to 60 seconds refresh
    }

    /**
     * Returns a cached, unexpired ad with a fresh banner configuration, built with the second
     * argument set to true, or null. Once an unexpired ad is read, its entry is removed even if
     * the configuration is unusable, so a cached ad is reused at most once.
     */
    private fun restoreCachedAd(key: String): Pair<RetrievedAd, MediationAdLoadConfiguration.Banner>? {
        val cacheKey = CacheKeys.retrievedAdKey(key)
        val retrievedAd =
            (adCache.getObjectOrNull(cacheKey, RetrievedAd::class.java) as? RetrievedAd)
                ?.takeUnless { retrieved -> retrieved.isExpired() }
        return if (retrievedAd != null) {
            // Reuse the cached ad if it has not expired
            val config = configs[key]
            val cfg = AdResponseMapperKt.createLoadConfiguration(retrievedAd.response, config?.bannerSize, true)
            val pair = if (cfg is MediationAdLoadConfiguration.Banner) {
                // Valid configuration, start loading the ad again
                Pair(
                    retrievedAd,
                    cfg
                )
            } else {
                null
            }
            adCache.removeAll(cacheKey)
            pair
        } else null
    }

    // ******************************
    //      State Transitions
    // ******************************

    /**
     * Updates the internal state for the given ad [key].
     * Handles state transitions and triggers UI or network updates accordingly.
     *
     * @param key Unique identifier for the ad placement.
     * @param newState The new [AdState] to apply.
     */
    fun updateState(key: String, newState: AdState) {
        // Early exit if cancelled.
        if (isAbsent(key)) {
            return
        }

        // The new state is stored before its actions run, so nested calls such as startLoad or
        // requestAd read it.
        states[key] = newState

        // State-based action
        when (newState) {
            is AdState.AttachedState -> {
                // Automatically transition to Ready state
                updateState(key, AdState.ReadyState(newState.activity))
            }

            is AdState.ReadyState -> {
                // Attached placements always fetch a new ad; only an unattached ready state tries
                // the cached one first.
                if (newState.isAttached) {
                    // Make a regular load
                    requestAd(key)
                } else {
                    val pair = restoreCachedAd(key)
                    if (pair != null) {
                        // Start loading again
                        updateState(
                            key,
                            AdState.BiddedState(
                                newState.activity,
                                pair.first,
                                pair.second
                            )
                        )
                    } else {
                        // Make a regular load
                        requestAd(key)
                    }
                }
            }

            is AdState.BiddedState -> {
                // The adapter load starts at once.
                startLoad(key)
            }

            is AdState.LoadedState -> {
                // Check if ad has expired
                if (newState.ad.isExpired()) {
                    // An ad that expired while loading is discarded and the placement goes back to
                    // Ready with the same isAttached flag.
                    destroyAd(newState.ad)
                    updateState(key, AdState.ReadyState(newState.activity, newState.isAttached))
                    return
                }

                // Notify the listener
                notifyLoaded(key)

                // Show the ad if a show was requested before it loaded
                if (pendingShows[key] == true) {
                    // The flag is cleared before resume so that showing does not repeat on later
                    // loads.
                    pendingShows[key] = false
                    resume(key)
                }
            }

            is AdState.FailedState -> {
                // The listener hears about every failure, including ones followed by a retry.
                notifyLoadFailed(key, newState.message, newState.error, newState.response)

                // Retry while attached, otherwise clean up
                if (newState.isAttached) {
                    // An attached placement asks again after its refresh interval, unless its
                    // state has changed meanwhile, so a failing network or adapter is not asked in
                    // a tight loop; an unattached one is removed.
                    cpuExecutor(refreshRateSeconds(key) * 1000) {
                        if (states[key] === newState) updateState(key, AdState.ReadyState(newState.activity, true))
                    }
                } else {
                    removeState(key)
                }
            }
        }
    }

    /**
     * Resumes the ad identified by the given [key].
     * A stale ad is shown again; otherwise, if the placement is not attached, the ad is shown.
     *
     * @param key The unique identifier of the ad placement.
     */
    fun resume(key: String) {
        // A stale ad goes back into loadedAds and its view is shown again without a reload.
        // Otherwise only a placement that is not attached is shown, since attached ones are driven
        // by their refresh cycle.
        val retrieved = staleAds.remove(key)
        if (retrieved != null) {
            // Add it to the view
            loadedAds[key] = retrieved
            viewController.showBanner(key)
            scheduleRefreshIfIdle(key)
        } else if (!isFlagged(key)) {
            showAd(key)
        }
    }

    /**
     * Undoes the pause for the ad identified by the given [key]
     * and schedules a refresh if needed.
     *
     * @param key The unique identifier of the ad placement.
     */
    fun unpause(key: String) {
        // remove returns false for a key that was not paused, so nothing is scheduled then.
        if (pausedKeys.remove(key)) {
            scheduleRefreshIfIdle(key)
        }
    }

    /**
     * Pauses the ad identified by the given [key].
     *
     * @param key The unique identifier of the ad placement.
     */
    fun pause(key: String) {
        // Only marks the key; refresh tasks already submitted are not cancelled here.
        pausedKeys.add(key)
    }

    /**
     * Marks the ad identified by the given [key] as stale and hides its view.
     *
     * @param key The unique identifier of the ad placement.
     */
    fun markStale(key: String) {
        // Does nothing unless an ad is currently placed; the view is hidden but its adapter view
        // is not destroyed.
        loadedAds.remove(key)?.let {
            staleAds[key] = it
            viewController.hideBanner(key)
        }
    }

    /**
     * Clears all stored state for the ad identified by the given [key], including its loading state.
     *
     * @param key The unique identifier of the ad placement.
     */
    fun clearState(key: String) {
        // Same teardown as an activity destroy, including the listener's dismissed callback.
        removeState(key)
    }

    /**
     * Loads a banner ad placement.
     *
     * @param activity The [Activity] that binds to the ad. Finishing it has the
     * side-effect of cancelling the loading process.
     * @param placementId Unique identifier of the ad placement.
     * @param config The corresponding configuration for this placement. See [PrivonorBannerConfig]
     * @param listener Handle events using this listener. See [PrivonorBannerAdListener]
     */
    public fun loadBanner(
        activity: Activity,
        placementId: String,
        config: PrivonorBannerConfig,
        listener: PrivonorBannerAdListener?
    ) {
        // Tracks listener (if present)
        if (listener != null) {
            // Listener and config are replaced on every call, even for a placement already
            // loading, so a repeated call updates them without restarting.
            listeners[placementId] = listener
        }
        configs[placementId] = config

        // The placement has already been requested
        if (states.containsKey(placementId)) {
            return
        }

        // The seed state makes isAbsent false, and the unattached ReadyState then tries the cached
        // ad before requesting a new one.
        states[placementId] = AdState.AttachedState(activity)
        updateState(placementId, AdState.ReadyState(activity))
    }

    /**
     * Loads a banner ad placement and directly specifying the layout where to hook the ad into.
     *
     * @param activity The [Activity] that binds to the ad. Finishing it has the
     * side-effect of cancelling the loading process.
     * @param placementId Unique identifier of the ad placement.
     * @param config The corresponding configuration for this placement. See [PrivonorBannerConfig]
     * @param layout The layout in where the ad view should be added.
     * @param listener Handle events using this listener. See [PrivonorBannerAdListener]
     */
    public fun loadBannerWithLayout(
        activity: Activity,
        placementId: String,
        config: PrivonorBannerConfig,
        layout: PrivonorBannerLayout,
        listener: PrivonorBannerAdListener
    ) {
        // Initially attaches the layout, then start the load
        viewController.registerBanner(placementId, layout)
        // The layout is registered before loading starts, so it is known by the time an ad is
        // placed.
        loadBanner(activity, placementId, config, listener)
    }

    /**
     * Releases the adapter-held ad by its cache key; without a matching adapter nothing happens.
     */
    private fun destroyAd(retrieved: RetrievedAd) {
        val adapter = findBannerAdapter(retrieved)
        if (adapter != null) {
            adapter.destroy(retrieved.cacheKey)
        }
    }

    /**
     * Forwards only the error to the listener, on the UI executor.
     */
    private fun notifyLoadFailed(
        key: String,
        message: String,
        error: Exception,
        response: RequestAdResponse?
    ) {
        listeners[key]?.let { uiExecutor(BannerLoadFailedAction(it, error)) }
    }

    /**
     * Moves the ad identified by [key] to the failed state.
     */
    private fun reportFailure(
        key: String,
        state: AdState,
        error: Exception,
        response: RequestAdResponse? = null
    ) {
        // Keeps the activity and isAttached of the given state, so an attached placement retries
        // after the failure.
        updateState(key, AdState.FailedState(state.activity, error = error, isAttached = state.isAttached, response = response))
    }

    /**
     * One-shot guard around adapter callbacks: whichever of load, failure or timeout arrives first
     * runs, and every later one is ignored because active is already false. cancel makes all later
     * callbacks, including the timeout, ignored too.
     */
    abstract class TimeoutLoadListener(timeoutMs: Long) : MediationAdLoadListener.Banner {

        private val active = AtomicBoolean(true)

        init {
            // The timeout is scheduled at construction, before loadAd is even called, and arrives
            // as an ordinary failure.
            cpuExecutor(timeoutMs) { onAdLoadFailed(AdapterAdLoadFailureException.Timeout) }
        }

        fun cancel() {
            active.set(false)
        }

        fun isActive(): Boolean {
            return active.get()
        }

        /**
         * final, so subclasses handle results only through onFailure and onViewReady and cannot
         * bypass the guard.
         */
        final override fun onAdLoadFailed(e: AdapterAdLoadFailureException) {
            if (!active.compareAndSet(true, false)) {
                return
            }
            onFailure(e)
        }

        final override fun onAdLoaded(view: View) {
            if (!active.compareAndSet(true, false)) {
                return
            }
            onViewReady(view)
        }

        abstract fun onViewReady(view: View)
        abstract fun onFailure(e: AdapterAdLoadFailureException)
    }
}
