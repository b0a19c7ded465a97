/*
 * The MRAID commands the bridge script sends to the SDK as mraid://<command> URLs. from maps the
 * URL's host to a command, ignoring case, and gives null for a command the SDK does not handle.
 */
package io.privonor.wave

enum class MraidMethod(val command: String) {
    CLOSE("close"),
    OPEN("open");

    companion object {
        fun from(command: String): MraidMethod? =
            entries.firstOrNull { it.command.equals(command, ignoreCase = true) }
    }
}
