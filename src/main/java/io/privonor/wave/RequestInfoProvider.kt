/*
 * Who the SDK's requests are about: the tracking user id (made once and kept in preferences), the
 * app's own user id and profile set through the facade, this process's session id, and the user
 * acquisition parameters (kept in preferences), sent as the request's User, Session and UA.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.sdk.PrivonorUserProfile
import io.privonor.wave.sdk.UserAcquisitionParameters
import java.util.Date
import java.util.UUID

internal class RequestInfoProvider(private val preferences: PreferenceStore) {

    val sessionId: String? = UUID.randomUUID().toString()

    /** The parameters last saved, kept in preferences across launches. */
    val userAcquisitionParameters: UserAcquisitionParameters?
        get() = if (!preferences.contains2(UA_INSTALLED_AT_KEY)) null else UserAcquisitionParameters(
            network = preferences.getString2(UA_NETWORK_KEY),
            channel = preferences.getString2(UA_CHANNEL_KEY),
            subId = preferences.getString2(UA_SUB_ID_KEY),
            installedAt = preferences.getLong2(UA_INSTALLED_AT_KEY, 0L).takeIf { it != 0L }?.let { Date(it) },
        )

    fun userId(): String = synchronized(this) {
        preferences.getString2(TRACKING_ID_KEY) ?: UUID.randomUUID().toString().also {
            preferences.putString(TRACKING_ID_KEY, it)
        }
    }

    fun getUserId(): String = userId()

    fun setUserId(userId: String) {
        preferences.putString(APP_USER_ID_KEY, userId)
    }

    fun setUserProfile(userProfile: PrivonorUserProfile?) {
        preferences.putString(GENDER_KEY, userProfile?.gender?.gender)
        if (userProfile?.birthYear != null) {
            preferences.putInt(BIRTH_YEAR_KEY, userProfile.birthYear)
        } else {
            preferences.remove(BIRTH_YEAR_KEY)
        }
    }

    val user: User
        get() = User(
            id = preferences.getString2(APP_USER_ID_KEY) ?: userId(),
            yob = preferences.getInt2(BIRTH_YEAR_KEY, 0).takeIf { it != 0 },
            gender = preferences.getString2(GENDER_KEY),
        )

    fun saveUserAcquisitionParameters(parameters: UserAcquisitionParameters) {
        preferences.putString(UA_NETWORK_KEY, parameters.network)
        preferences.putString(UA_CHANNEL_KEY, parameters.channel)
        preferences.putString(UA_SUB_ID_KEY, parameters.subId)
        preferences.putLong(UA_INSTALLED_AT_KEY, parameters.installedAtMilli)
    }

    private companion object {
        const val TRACKING_ID_KEY = "io.privonor.wave.TRACKING_ID"
        const val APP_USER_ID_KEY = "io.privonor.wave.USER_ID"
        const val GENDER_KEY = "io.privonor.wave.USER_GENDER"
        const val BIRTH_YEAR_KEY = "io.privonor.wave.USER_BIRTH_YEAR"
        const val UA_NETWORK_KEY = "io.privonor.wave.UA_NETWORK"
        const val UA_CHANNEL_KEY = "io.privonor.wave.UA_CHANNEL"
        const val UA_SUB_ID_KEY = "io.privonor.wave.UA_SUB_ID"
        const val UA_INSTALLED_AT_KEY = "io.privonor.wave.UA_INSTALLED_AT"
    }
}
