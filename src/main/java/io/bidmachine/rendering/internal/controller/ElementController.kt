/*
 * The controller of a rendered element; its detectors report to it through DetectorCallback.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.model.BrokenCreativeAlgorithmResult

class ElementController {

    /**
     * Told, after each capture, whether the creative looks broken and what each check found.
     */
    fun interface DetectorCallback {
        fun onDetected(isBroken: Boolean, results: List<BrokenCreativeAlgorithmResult>)
    }
}
