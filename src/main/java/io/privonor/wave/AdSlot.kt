/*
 * The part of a fullscreen ad that an event comes from: the main creative (video or MRAID), its
 * companion (end card) or the install prompt.
 */
package io.privonor.wave

enum class AdSlot {
    MAIN,
    COMPANION,
    INSTALL_PROMPT
}
