/*
 * Settings of one broken-creative check: which statistic it is and the threshold its verdict
 * compares with.
 */
package io.bidmachine.rendering.model

class BrokenCreativeAlgorithmParams(@JvmField val type: Type, @JvmField val threshold: Float) {

    enum class Type {
        LuminanceDeviation,
        DominantColor,
        EdgeDensity,
    }
}
