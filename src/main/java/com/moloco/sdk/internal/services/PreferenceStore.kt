/*
 * The SDK's string settings over one SharedPreferences file; writes are committed before
 * putString returns, so a read right after sees the value.
 */
package com.moloco.sdk.internal.services

import android.content.SharedPreferences

class PreferenceStore(private val preferences: SharedPreferences) {

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).commit()
    }
}
