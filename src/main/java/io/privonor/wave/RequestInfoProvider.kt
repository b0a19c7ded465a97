/*
 * Who the SDK's requests are about: the tracking user id (made once and kept in preferences), the
 * app's own user id and profile set through the facade, this process's session id, and the user
 * acquisition parameters, all sent as the request's User and Session.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.sdk.PrivonorUserProfile
import io.privonor.wave.sdk.UserAcquisitionParameters
import java.util.UUID

internal class RequestInfoProvider(private val preferences: PreferenceStore) {

    val sessionId: String? = UUID.randomUUID().toString()

    @Volatile
    var userAcquisitionParameters: UserAcquisitionParameters? = null
        private set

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
        userAcquisitionParameters = parameters
    }

    private companion object {
        const val TRACKING_ID_KEY = "io.privonor.wave.TRACKING_ID"
        const val APP_USER_ID_KEY = "io.privonor.wave.USER_ID"
        const val GENDER_KEY = "io.privonor.wave.USER_GENDER"
        const val BIRTH_YEAR_KEY = "io.privonor.wave.USER_BIRTH_YEAR"
    }
}
