/*
 * Reads the IAB TCF consent string from the preferences file named after the package name plus
 * "_preferences". The file is opened lazily on first read, and the value is null when the key is
 * absent.
 */
package io.privonor.wave

import android.content.Context
import android.content.SharedPreferences

internal class TcfConsentStore(
    context: Context,
    packageNameProvider: PackageInfoProvider
) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "${packageNameProvider.packageName}_preferences",
            Context.MODE_PRIVATE
        )
    }

    val tcString: String?
        get() = prefs.getString(TCF_TCSTRING_KEY, null)

    companion object {
        private const val TCF_TCSTRING_KEY = "IABTCF_TCString"
    }
}
