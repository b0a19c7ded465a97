/*
 * Converts between Android Bundles, Kotlin maps and lists, and org.json objects, and offers small
 * byte, Base64 and resource helpers. The Bundle and JSON converters recurse into nested structures
 * and drop null values, so their output never holds nulls that come from null inputs. Other
 * helpers wrap flush and close in runCatching, apply a repeating-key XOR, and format throwables as
 * one line of text.
 */
package io.bidmachine.analytics.internal.proto

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Base64
import java.io.Closeable
import java.io.Flushable
import org.json.JSONArray
import org.json.JSONObject

internal object BundleJsonUtils {

    /**
     * Byte and Short are widened to Int, CharSequence becomes String, nested Bundles recurse, and
     * any other object becomes its toString. A key whose value is null is left out, so a Bundle
     * with b = 7 stored as a Byte maps to b = 7 as an Int.
     */
    fun bundleToMap(bundle: Bundle): Map<String, Any?> = bundle.keySet().mapNotNull { key ->
        when (val value = bundle.get(key)) {
            is Byte -> value.toInt()
            is Short -> value.toInt()
            is Char, is Boolean, is Int, is Long, is Float, is Double -> value
            is String -> value
            is CharSequence -> value.toString()
            is Bundle -> bundleToMap(value)
            null -> null
            else -> value.toString()
        }?.let {
            key to it
        }
    }.toMap()

    fun xorBytes(bytes: ByteArray, key: String): ByteArray {
        // Both public XOR functions encode the key as UTF-8 bytes before the shared loop.
        return xorWithKey(bytes, key.toByteArray(Charsets.UTF_8))
    }

    fun xorEncode(bytes: ByteArray, key: String): ByteArray {
        return xorWithKey(bytes, key.toByteArray(Charsets.UTF_8))
    }

    // XORs every byte with the key, repeating the key as needed.
    private fun xorWithKey(bytes: ByteArray, keyBytes: ByteArray): ByteArray {
        val result = ByteArray(bytes.size)
        for (i in bytes.indices) {
            result[i] = (bytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
        }
        return result
    }

    fun encodeBase64(data: String): String {
        val dataBytes = data.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the output on one line with no trailing newline, matching the flag that
        // decodeBase64 uses.
        return Base64.encodeToString(dataBytes, Base64.NO_WRAP)
    }

    // Reverses the part before the first '=' and keeps the rest unchanged.
    fun reverseKeyPart(key: String): String {
        if (key.isEmpty()) return key

        val equalSignIndex = key.indexOf("=")
        return if (equalSignIndex == -1) {
            key.reversed()
        } else {
            key.substring(0, equalSignIndex).reversed() +
                    key.substring(equalSignIndex)
        }
    }

    /**
     * The input must be valid Base64 once its leading part is reversed, or Base64.decode throws
     * IllegalArgumentException.
     */
    fun decodeReversedKey(key: String): String = decodeBase64(reverseKeyPart(key))

    fun decodeBase64(data: String): String {
        val dataBytes = Base64.decode(data, Base64.NO_WRAP)
        return String(dataBytes, Charsets.UTF_8)
    }

    fun flushSafely(obj: Flushable): Result<Unit> = runCatching { obj.flush() }

    fun listToJsonArray(list: List<*>): JSONArray {
        return JSONArray().apply {
            list.forEach { item ->
                when (item) {
                    is Map<*, *> -> put(mapToJsonObject(item))
                    is List<*> -> put(listToJsonArray(item))
                    else -> put(item)
                }
            }
        }
    }

    fun mapToJsonObject(map: Map<*, *>): JSONObject {
        return JSONObject().apply {
            map.forEach { (key, value) ->
                runCatching {
                    val keyStr = key.toString()
                    // Entries with empty keys or null values are skipped, and runCatching drops
                    // only the one entry whose put throws, such as a NaN Double.
                    if (keyStr.isNotEmpty() && value != null) {
                        val processedValue = when (value) {
                            is Map<*, *> -> mapToJsonObject(value)
                            is List<*> -> listToJsonArray(value)
                            else -> value
                        }
                        put(keyStr, processedValue)
                    }
                }
            }
        }
    }

    fun jsonToMap(json: JSONObject): Map<String, Any?> {
        return json.keys().asSequence().mapNotNull { key ->
            json.opt(key)
                ?.mapInternal()
                ?.let { key to it }
        }.toMap()
    }

    fun jsonArrayToList(array: JSONArray): List<Any?> {
        // A null element is dropped rather than kept, so positions shift: the JSON array [1, null,
        // 2] becomes [1, 2].
        return (0 until array.length()).mapNotNull { i ->
            array.get(i)
                ?.mapInternal()
        }
    }

    private fun Any.mapInternal(): Any? = when (this) {
        is JSONObject -> jsonToMap(this)
        is JSONArray -> jsonArrayToList(this)
        // The JSON null sentinel becomes Kotlin null, which jsonToMap and jsonArrayToList then
        // filter out.
        JSONObject.NULL -> null
        else -> this
    }

    fun closeSafely(objClosable: Closeable): Result<Unit> =
        runCatching { objClosable.close() }

    fun Context.isDebuggable(): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun Throwable.describeThrowable(): String {
        val throwableName = this::class.java.name
        // An IOException with the message disk full yields "java.io.IOException: disk full", and
        // with no message only the class name remains.
        return message
            ?.let { msg -> "$throwableName: $msg" }
            ?: throwableName
    }
}
