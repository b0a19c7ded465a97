/*
 * What a reader is set up with: its rules, each naming the content (a path or uri) that the
 * reader loads on every round.
 */
package io.bidmachine.analytics

class ReaderConfig {

    data class Rule(val name: String, val path: String)
}
