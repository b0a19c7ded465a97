/*
 * Sends an app open event at most once per calendar day, triggered by timestamps from the observer
 * passed to the constructor. start registers a single callback, and each timestamp goes to
 * trySendAppOpen. That method compares the stored time of the last successful send with today and,
 * if it falls on another day, builds an event with the current ad's install time and hands it to
 * eventSender. Only a successful send updates the stored time, so after a failure the next
 * timestamp tries again.
 */
package io.privonor.wave

/**
 * Service responsible for tracking and reporting application "open" events.
 *
 * An "app open" event is sent to the backend at most once per calendar day.
 * The service utilizes [SharedPrefs] to persist the timestamp of the last successful
 * event transmission, preventing redundant reporting on the same day.
 *
 * @see EventSender
 */
internal class AppOpenEventService(
    private val eventSender: EventSender,
    private val preferences: PreferenceStore,
    private val adProvider: PackageInfoProvider,
    private val lifecycleObserver: ConfigCallback,
) {

    /** Flag to prevent multiple initializations of the observer. */
    private var initialized = false

    /**
     * Evaluates whether an app open event should be triggered based on the current session timestamp.
     *
     * The check follows these steps:
     * 1. Retrieve the timestamp of the last successful 'app open' event from [preferences].
     * 2. Log the current check status via [Logger2.analyticsLogger].
     * 3. If no event has been sent today, the event is dispatched.
     *
     * @param currentSessionTime The timestamp passed on to the event request.
     */
    private fun trySendAppOpen(currentSessionTime: Long) {
        // The stored value is the wall-clock time of the last successful send, not a session
        // timestamp, and reads as 0 when nothing was ever stored.
        val lastAppOpenEventTimeMillis = preferences.preferences.getLong("LAST_APP_OPEN_EVENT_TIME_KEY", 0L)

        Logger2.analyticsLogger.debug(
            Logger2.LogCategory.AppOpen,
            "App open was triggered",
            "LastSentTime" to lastAppOpenEventTimeMillis
        )

        // Throttling: Only send if the last event is NOT in the same calendar day as now.
        if (!DateUtils.isSameDayAsNow(lastAppOpenEventTimeMillis)) {
            // Timestamps that arrive before a send succeeds all pass this check, because the
            // record is written only in onSuccess.
            sendAppOpenEvent(currentSessionTime)
        }
    }

    /**
     * Performs the network call to report an app open event to the backend.
     *
     * - Logs the attempt via [Logger2.analyticsLogger].
     * - Includes the install timestamp of the current ad, if any.
     * - Dispatches the event using [eventSender].
     * - On success, persists the current system time using [preferences] for the daily throttling.
     *
     * @param currentSessionTime The timestamp passed on to the event request.
     */
    private fun sendAppOpenEvent(currentSessionTime: Long) {
        Logger2.analyticsLogger.info(
            Logger2.LogCategory.AppOpen,
            Logger2.LogCategory.Network,
            "Triggering app open event"
        )

        // With no current ad the event is still sent, with a null installTime.
        val ad = adProvider.getInstallTimes(adProvider.getPackageName())
        val event = StatisticsEvent.AppOpen(
            installTimestamp = ad?.firstInstallTime
        )

        // The observed session time goes into the request, while the throttle marker below records
        // the device clock at the moment of success.
        eventSender.send(
            request = event,
            timeInMillis = currentSessionTime,
            onSuccess = {
                Logger2.analyticsLogger.event(
                    Logger2.LogCategory.AppOpen,
                    Logger2.LogCategory.Network,
                    "Successfully sent app open event"
                )
                // Update persistent storage to reflect the successful transmission time.
                preferences.putLong("LAST_APP_OPEN_EVENT_TIME_KEY", System.currentTimeMillis())
            },
            onFailure = { error ->
                Logger2.analyticsLogger.error(
                    Logger2.LogCategory.AppOpen,
                    Logger2.LogCategory.Network,
                    "Failed to send app open event",
                    error
                )
            }
        )
    }

    /**
     * Starts listening for the timestamps that trigger the app open check.
     */
    fun start() {
        // Repeated calls to start return here, so only one observer callback is ever registered
        // per instance.
        if (initialized) return
        initialized = true

        Logger2.analyticsLogger.info(
            Logger2.LogCategory.Init,
            Logger2.LogCategory.AppOpen,
            "Initializing app open event service"
        )

        // Every timestamp the observer emits runs a fresh daily check; the callback is never
        // removed.
        lifecycleObserver.observe { timestamp ->
            trySendAppOpen(timestamp)
        }
    }

    companion object {}
}
