/*
 * Stand-in for the JSON library's escape tables (internal in kotlinx-serialization-json, which is
 * not on the class path). ESCAPE_MARKERS has one entry per char up to the backslash: 0 when the
 * char is written as it is, 1 when its escape is the text in ESCAPE_STRINGS (control chars as
 * \u00XX), or else the char written after a backslash (the quote, the backslash, b t n f r).
 */
package kotlinx.serialization.json.internal

@JvmField
val ESCAPE_STRINGS: Array<String?> = Array(93) { c ->
    if (c < 0x20) "\\u" + c.toString(16).padStart(4, '0') else null
}

@JvmField
val ESCAPE_MARKERS: ByteArray = ByteArray(93) { c ->
    when (c.toChar()) {
        '"', '\\' -> c.toByte()
        '\b' -> 'b'.code.toByte()
        '\t' -> 't'.code.toByte()
        '\n' -> 'n'.code.toByte()
        '\u000C' -> 'f'.code.toByte()
        '\r' -> 'r'.code.toByte()
        else -> if (c < 0x20) 1 else 0
    }
}
