/*
 * Converts configs to the records ConfigQueries stores and back. A config record holds its key and
 * the text of each entry; an entry's text is its record's toString, a JSON object of key and
 * value, so the same entry always gives the same text.
 */
package io.bidmachine.analytics.internal.codec

import io.bidmachine.analytics.internal.model.Config
import org.json.JSONObject

internal object ConfigRecordMapper {

    data class ConfigRecord(val key: String, val entries: List<String>)

    data class EntryRecord(val key: String, val value: String) {
        override fun toString(): String = JSONObject().put("key", key).put("value", value).toString()
    }

    fun toRecord(config: Config): ConfigRecord =
        ConfigRecord(config.key, config.entries.map { toRecord(it).toString() })

    fun toRecord(entry: Config.ConfigEntry): EntryRecord = EntryRecord(entry.key, entry.value)

    fun entryOf(text: String): EntryRecord =
        JSONObject(text).let { EntryRecord(it.getString("key"), it.getString("value")) }

    fun fromRecord(record: ConfigRecord): Config =
        Config(record.key, record.entries.map { entryOf(it).let { e -> Config.ConfigEntry(e.key, e.value) } })
}
