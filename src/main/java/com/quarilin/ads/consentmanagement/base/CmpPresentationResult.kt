/*
 * Two outcomes of presenting consent: it succeeded, or it was not required.
 */
package com.quarilin.ads.consentmanagement.base

public enum class CmpPresentationResult {
    SUCCESS,

    NOT_REQUIRED
}
