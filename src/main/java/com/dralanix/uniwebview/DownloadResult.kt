/*
 * A result sent to the engine as one JSON object: what it is about (identifier or url), a result
 * code as text, its data and optional extra fields. ResultPayload is the name the helpers use.
 */
package com.dralanix.uniwebview

import org.json.JSONObject

class DownloadResult(val identifier: String, val resultCode: String, val data: String, val extra: Map<String, String>?) {

    fun toJson(): String {
        val json = JSONObject(mapOf("identifier" to identifier, "resultCode" to resultCode, "data" to data))
        if (extra != null) {
            json.put("extra", JSONObject(extra))
        }
        return json.toString()
    }
}

typealias ResultPayload = DownloadResult
