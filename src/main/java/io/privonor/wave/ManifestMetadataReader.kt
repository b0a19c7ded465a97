/*
 * Reads values from the application's manifest meta-data bundle, loading it once on first use and
 * reusing it for every lookup. getBoolean tries a string form, then an integer 0/1 form, then a
 * native boolean, so one key works whether the manifest declares it as text, number or boolean.
 * getString reads the bundle directly. If loading fails, the error is reported and the cached
 * bundle stays null, after which lookups return their default or null.
 */
package io.privonor.wave

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

/**
 * Utility for extracting configuration values from the application's `AndroidManifest.xml` metadata tags.
 *
 * This class provides a type-safe mechanism to read `<meta-data>` attributes from within
 * the `<application>` element. It handles several common data encoding patterns.
 *
 * ### Key Features:
 * - **Lazy Initialization**: Loads the [metadata] bundle only upon the first request.
 * - **Flexibility**: Automatically parses booleans expressed as strings (e.g., "1", "yes", "true") or integers (0/1).
 * - **Stability**: Provides fallback values and safe error handling for missing or malformed manifest entries.
 *
 * @property context Application context used to access [PackageManager] resources.
 */
internal class ManifestMetadataReader(private val context: Context) {

    /**
     * Lazily loaded [Bundle] containing the `meta-data` attributes from the manifest.
     *
     * The value is loaded via [loadApplicationMetadata] on first access.
     */
    @get:JvmName("metadataLazy")
    private val metadata: Bundle? by lazy { loadApplicationMetadata() }

    /**
     * Attempts to parse a metadata value as a boolean representation.
     *
     * Supported keywords (case-insensitive): "true", "yes", "1", "false", "no", "0".
     *
     * @param key The meta-data key.
     * @return `true`, `false`, or `null` if the key is missing or value is unrecognized.
     */
    private fun parseBooleanMetadata(key: String): Boolean? {
        // Bundle.getString yields null for entries of another type, so integer and boolean entries
        // fall through to the next parser; lowercasing lets "TRUE" or "Yes" match.
        val raw = getMetadata()?.getString(
            key
        )?.lowercase()

        // Any other text, such as "on", gives null and passes control to the integer parser.
        return when (raw) {
            "yes", "true", "1" -> true
            "no", "false", "0" -> false
            else -> null
        }
    }

    /**
     * Attempts to parse a metadata value as an integer representation.
     *
     * Specifically checks for 0/1 integer flags.
     *
     * @param key The meta-data key.
     * @return `true`, `false`, or `null` if the key is missing or value is unrecognized.
     */
    private fun parseIntMetadata(key: String): Boolean? {
        // getInt returns -1 when the key is missing or not an int, and any value other than 0 or 1
        // (for example 2) also maps to null.
        return when (getMetadata()?.getInt(
            key, -1
        )) {
            1 -> true
            0 -> false
            else -> null
        }
    }

    /**
     * Retrieves a boolean value from the manifest meta-data with multiple parsing fallbacks.
     *
     * Execution order:
     * 1. Parse as a string (e.g., "true", "yes", "1").
     * 2. Parse as an integer (e.g., 1, 0).
     * 3. Retrieve as a native boolean attribute.
     * 4. Return the provided [defaultValue].
     *
     * @param key The meta-data key to look up.
     * @param defaultValue Value returned if no valid metadata is found.
     */
    internal fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // A key declared as integer 1 fails the string parse and returns true from the integer
        // parse; a native boolean false fails both and is read by getBoolean. That last fallback
        // is non-null whenever the bundle exists, so parsed is null only when no bundle was
        // loaded.
        val parsed = parseBooleanMetadata(
            key
        ) ?: parseIntMetadata(
            key
        ) ?: getMetadata()?.getBoolean(key, defaultValue)

        // When parsed is null, no bundle was loaded, and defaultValue is the only remaining
        // source.
        if (parsed != null) return parsed
        return defaultValue
    }

    /**
     * Returns the cached (or lazily loaded) metadata bundle.
     *
     * @return The [Bundle] or `null` if metadata extraction failed or is not present.
     */
    private fun getMetadata(): Bundle? {
        return metadata
    }

    /**
     * Retrieves a string value from the manifest meta-data.
     *
     * @param key The meta-data key.
     * @param defaultValue Value returned if no metadata is found for the key.
     * @return The raw string attribute or null if not found.
     */
    internal fun getString(key: String, defaultValue: String? = null): String? {
        // When the bundle itself is null, the safe call returns null and defaultValue is returned.
        return getMetadata()?.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Extracts the meta-data [Bundle] from the current application's manifest.
     *
     * This method handles API level differences between Android 13 (Tiramisu) and earlier versions.
     *
     * @return The [Bundle] if found; otherwise `null`.
     */
    private fun loadApplicationMetadata(): Bundle? {
        return try {
            // API 33 and later take a flags object, while earlier levels use the int flag
            // overload.
            val appInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                }
            // metaData is null when the application declares no meta-data entries.
            appInfo.metaData
        } catch (exc: Exception) {
            // The failure is reported and null is returned; the lazy delegate caches that null, so
            // loading is never attempted again for this instance.
            ErrorLogger.report(exc, emptyList())
            null
        }
    }
}
