/*
 * Incident actions, each carrying its lowercase string form in value.
 */
package com.quarilin.ads.quality.base.model

public enum class AdQualityVerificationIncidentAction(val value: String) {
    BLOCK("block"),

    REPORT("report"),

    EXECUTE("execute")
}
