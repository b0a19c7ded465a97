/*
 * Upper-cases the first character of a text and keeps the rest, e.g. "mintegral" gives "Mintegral".
 */
package io.privonor.wave

fun capitalize(text: String): String = text.replaceFirstChar { it.uppercaseChar() }
