/*
 * Incident kinds, each tied to a private snake_case string form.
 */
package com.quarilin.ads.quality.base.model

public enum class AdQualityVerificationIncidentType(private val value: String) {
    TIME_LIMIT("time_limit"),

    CLICKS_THRESHOLD("clicks_threshold"),

    INCIDENT_REPORT("incident_report")
}
