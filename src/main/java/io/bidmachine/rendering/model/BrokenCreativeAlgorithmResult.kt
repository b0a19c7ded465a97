/*
 * The verdict of one broken-creative check on one capture, with its settings and how long it took.
 */
package io.bidmachine.rendering.model

data class BrokenCreativeAlgorithmResult(
    val result: Boolean,
    val params: BrokenCreativeAlgorithmParams,
    val elapsedMs: Long
)
