/*
 * Hears how an ad request to the SSP ends: the response, or the error that stopped it.
 */
package io.privonor.wave

import io.privonor.wave.api.ssp.service.v1.RequestAdResponse

interface AdRequestCallback {
    fun onSuccess(response: RequestAdResponse)

    fun onFailure(e: Exception)
}
