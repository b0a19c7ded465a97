/*
 * Wraps one private SharedPreferences file in typed put and get helpers, and stores arbitrary
 * objects as JSON text produced by adapters from the injected JsonSerializer. Object writes go
 * through putObject, which resolves an adapter, serializes the value and hands the text to
 * putString. getObject and getObjectOrNull read that string back and decode it, falling back to a
 * default or to null. The preferences file is opened lazily on first access, so constructing the
 * store does no disk work.
 */
package io.privonor.wave

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import io.privonor.wave.AnalyticsLogger.LogCategory

class PreferenceStore internal constructor(
    private val context: Context,
    private val adapterFactory: JsonSerializer,
) {

    class PreferenceStoreException(message: String) : AdException(message)

    private companion object {
        private const val PREFS_NAME = "privonor_programmatic_ref"
    }

    /**
     * Opened on the first use of preferences rather than in the constructor; every later read and
     * write reuses the same instance.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    val preferences: SharedPreferences
        get() = preferencesLazy.value

    fun putInt(key: String, value: Int) {
        // The core-ktx edit block applies changes asynchronously by default, so these writers
        // return before the value reaches disk, though reads in the same process see it at once;
        // removeAll instead commits synchronously.
        preferences.edit { putInt(key, value) }
    }

    fun putLong(key: String, value: Long) {
        preferences.edit { putLong(key, value) }
    }

    fun putString(key: String, value: String?) {
        // A null value passed to the editor's putString removes the key, as remove does.
        preferences.edit { putString(key, value) }
    }

    fun putStringSet(key: String, values: Set<String>) {
        preferences.edit { putStringSet(key, values) }
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit { putBoolean(key, value) }
    }

    fun remove(key: String) {
        preferences.edit { remove(key) }
    }

    /**
     * Throws only when both are null; either one alone is enough for putObject to find an adapter.
     */
    @Throws(PreferenceStoreException::class)
    private fun requireTypeOrAdapter(type: Class<*>?, adapter: JsonAdapter<Any>?) {
        if (type == null && adapter == null) {
            throw PreferenceStoreException("Either Class type or JsonAdapter must be provided for persisting objects")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> putObject(
        key: String,
        value: T?,
        type: Class<*>?,
        adapter: JsonAdapter<Any>? = null,
        logErrors: Boolean = false
    ) {
        requireTypeOrAdapter(type, adapter)

        // An explicit adapter takes precedence over type; the return branch is not reached,
        // because the check above has already thrown when both are null.
        val resolvedAdapter = adapter ?: adapterFactory.getAdapter(type ?: return) as JsonAdapter<Any>

        // Serialization failures are caught in both branches; logErrors only decides whether they
        // are reported. A null result skips the write, so any previously stored value for key
        // stays in place.
        val jsonString = if (logErrors) {
            try {
                resolvedAdapter.toJson(value)
            } catch (e: Exception) {
                AnalyticsLogger.error(LogCategory.Unknown, "Unknown error happened", e)
                null
            }
        } else {
            try {
                resolvedAdapter.toJson(value)
            } catch (e: Exception) {
                null
            }
        }

        if (jsonString != null) {
            putString(key, jsonString)
        }
    }

    /**
     * These readers return defaultValue when the key is absent.
     */
    fun getInt2(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getLong2(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun getString2(key: String, defaultValue: String? = null): String? {
        return preferences.getString(key, defaultValue)
    }

    fun getStringSet2(key: String, defaultValue: Set<String>): Set<String> {
        // The elvis keeps the result non-null even though the platform signature allows null.
        return preferences.getStringSet(key, defaultValue) ?: defaultValue
    }

    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getObject(
        key: String,
        type: Class<*>? = null,
        adapter: JsonAdapter<T>? = null,
        defaultValue: T
    ): T {
        return try {
            // Returns defaultValue when the key is missing, when neither adapter nor type is
            // given, when decoding yields null, or when decoding throws; only the throwing case is
            // logged.
            preferences.getString(key, null)?.let { json ->
                val resolvedAdapter = adapter
                    ?: (adapterFactory.getAdapter(type ?: return defaultValue) as JsonAdapter<T>).nullSafe()
                resolvedAdapter.fromJson(json) ?: defaultValue
            } ?: defaultValue
        } catch (e: Exception) {
            AnalyticsLogger.error(LogCategory.Utils, "Cached object deserialization error", e)
            defaultValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getObjectOrNull(
        key: String,
        type: Class<*>? = null,
        adapter: JsonAdapter<Any>? = null,
        logErrors: Boolean = true
    ): Any? {
        return try {
            // Resolves the adapter the same way as getObject but yields null instead of a default,
            // and logErrors can switch off the error log.
            preferences.getString(key, null)?.let { json ->
                val resolvedAdapter = adapter
                    ?: (adapterFactory.getAdapter(type ?: return null) as JsonAdapter<Any>).nullSafe()
                resolvedAdapter.fromJson(json)
            }
        } catch (e: Exception) {
            if (logErrors) {
                AnalyticsLogger.error(LogCategory.Utils, "Cached object deserialization error", e)
            }
            null
        }
    }

    fun contains2(key: String): Boolean = preferences.contains(key)

    /**
     * All keys are removed in one editor and committed synchronously, so the removal has finished
     * when this returns; a false commit result is only logged with the keys, never thrown.
     */
    fun removeAll(vararg keys: String) {
        val editor = preferences.edit()
        keys.forEach { editor.remove(it) }
        if (!editor.commit()) {
            AnalyticsLogger.warn(
                LogCategory.Utils,
                "Error trying to remove stored data",
                "Keys" to keys
            )
        }
    }
}

/** The name under which the stores and caches reach this class. */
typealias SharedPrefs = PreferenceStore
