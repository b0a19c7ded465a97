/*
 * Keeps three tri-state consent flags in memory, loaded once from PreferenceStore when the object
 * is built and written back on every change. Each setter compares the new value with the current
 * one, stores it, updates the property and then calls notifyListeners. notifyListeners hands every
 * listener a PrivacyPreference snapshot of all three flags. Writes that other code makes to the
 * store after construction are not picked up.
 */
package io.privonor.wave

/**
 * Manages user consent and privacy preferences for the app.
 *
 * This class handles three preferences:
 * - **Do Not Sell:** User's preference regarding the sale of personal data
 * - **COPPA:** The COPPA preference
 * - **HAS_USER_CONSENT:** General user consent status
 *
 * Each preference is `null` until it has been set. The class persists all
 * preferences via [PreferenceStore] and notifies registered listeners whenever
 * any preference changes.
 *
 * ## Usage Examples:
 *
 * **Reading preferences:**
 * ```
 * val isDoNotSell = consentPreferences.doNotSell         // null if never set
 * val isCoppa = consentPreferences.coppa                 // null if never set
 * val hasConsent = consentPreferences.hasUserConsent     // null if never set
 * ```
 *
 * **Updating preferences:**
 * ```
 * consentPreferences.setDoNotSell(true)
 * consentPreferences.setCoppa(false)
 * consentPreferences.setHasUserConsent(true)
 * ```
 *
 * **Listening for changes:**
 * ```
 * consentPreferences.addListener { privacyPref ->
 *     // react to the new preference values
 * }
 * ```
 *
 * @property preferences The underlying [PreferenceStore] for persistent storage
 */
class ConsentPreferences(
    private val preferences: PreferenceStore
) {

    /**
     * A set, so adding the same lambda instance twice keeps one copy; no method removes a
     * listener.
     */
    private val listeners = mutableSetOf<(PrivacyPreference) -> Unit>()
    /**
     * The contains check gives null for a key never written, instead of the false default that
     * getBoolean would return; coppa and hasUserConsent below load the same way.
     */
    var doNotSell = if (preferences.preferences.contains("io.privonor.wave.DO_NOT_SELL_PREFERENCE")) {
        preferences.preferences.getBoolean("io.privonor.wave.DO_NOT_SELL_PREFERENCE", false)
    } else {
        null
    }
        private set

    var coppa = if (preferences.preferences.contains("io.privonor.wave.COPPA_PREFERENCE")) {
        preferences.preferences.getBoolean("io.privonor.wave.COPPA_PREFERENCE", false)
    } else {
        null
    }
        private set

    var hasUserConsent = if (preferences.preferences.contains("io.privonor.wave.HAS_USER_CONSENT_PREFERENCE")) {
        preferences.preferences.getBoolean("io.privonor.wave.HAS_USER_CONSENT_PREFERENCE", false)
    } else {
        null
    }
        private set

    /**
     * Notifies all registered listeners about the current privacy preferences.
     *
     * This method:
     * 1. Creates a snapshot of the current preference values
     * 2. Invokes all registered listener callbacks with this snapshot
     *
     * Called automatically whenever a preference is changed via the setter methods.
     */
    private fun notifyListeners() {
        // The snapshot carries all three flags, including ones that did not change, so listeners
        // need no reference to this object.
        val pref = PrivacyPreference(
            doNotSell = doNotSell,
            coppa = coppa,
            hasUserConsent = hasUserConsent
        )

        // Listeners run synchronously on the caller's thread in insertion order, so a listener
        // must not call addListener from inside its callback while this loop iterates the set.
        listeners.forEach { it.invoke(pref) }
    }

    /**
     * Sets the COPPA preference.
     *
     * Only persists and notifies listeners if the value actually changes.
     *
     * @param value The new COPPA preference
     */
    fun setCoppa(value: Boolean) {
        // A null flag never equals a Boolean, so the first call always persists. With coppa null,
        // setCoppa(false) writes false and notifies, and a second setCoppa(false) then does
        // nothing.
        if (coppa != value) {
            // Storing before updating the field and notifying means listeners only see values that
            // have already been handed to the store.
            preferences.putBoolean("io.privonor.wave.COPPA_PREFERENCE", value)
            coppa = value
            notifyListeners()
        }
    }

    /**
     * Sets the "Do Not Sell" preference.
     *
     * Only persists and notifies listeners if the value actually changes.
     *
     * @param value `true` if user opts out of data sale, `false` otherwise
     */
    fun setDoNotSell(value: Boolean) {
        if (doNotSell != value) {
            preferences.putBoolean("io.privonor.wave.DO_NOT_SELL_PREFERENCE", value)
            doNotSell = value
            notifyListeners()
        }
    }

    /**
     * Sets the general user consent status.
     *
     * Only persists and notifies listeners if the value actually changes.
     *
     * @param value `true` if user has given consent, `false` otherwise
     */
    fun setHasUserConsent(value: Boolean) {
        if (hasUserConsent != value) {
            preferences.putBoolean("io.privonor.wave.HAS_USER_CONSENT_PREFERENCE", value)
            hasUserConsent = value
            notifyListeners()
        }
    }

    /**
     * Registers a listener to be called when privacy preferences change.
     *
     * @param l The listener callback to register
     */
    fun addListener(l: (PrivacyPreference) -> Unit) {
        // Registering does not call the listener; it first hears from the next setter that changes
        // a value.
        listeners += l
    }
}
