/*
 * Sink of a reader's rounds: receives one RuleOutcome per rule, holding either the loaded JSON or
 * the event that tells why the rule could not be read.
 */
package io.bidmachine.analytics.internal.core

import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.event.AdEvent

fun interface RuleResult {

    fun publish(outcomes: List<RuleOutcome>)

    data class RuleOutcome(
        val rule: ReaderConfig.Rule,
        val json: String? = null,
        val event: AdEvent? = null
    )
}
