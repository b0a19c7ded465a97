/*
 * Load listener of the facade's load calls, which are no-ops and call nothing on it.
 */
package io.privonor.wave.sdk

interface PrivonorAdListener
