/*
 * Fixed set of metric dimension keys; ordinals follow declaration order.
 */
package com.moloco.sdk.internal.client_metrics_data;

/**
 * Dimension types for metrics data.
 */
public enum MetricDimension {
    Reason,
    AdType,
    Result,
    Country,
    RetryAttempt,
    Step,
    CreativeType
}
