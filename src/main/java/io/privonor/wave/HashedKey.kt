/*
 * Base of the analytics keys whose values identify an ad, a placement or the SDK.
 */
package io.privonor.wave

internal sealed class HashedKey(label: String) : AnalyticsKey(label)
