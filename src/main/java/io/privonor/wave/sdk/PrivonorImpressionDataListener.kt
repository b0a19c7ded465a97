/*
 * Impression-data listener of the facade, whose add/remove calls are no-ops.
 */
package io.privonor.wave.sdk

interface PrivonorImpressionDataListener
