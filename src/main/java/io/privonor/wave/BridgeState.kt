/*
 * The MRAID states the SDK sets on the page's privonorBridge; jsString is the name the MRAID API
 * uses for the state (mraid.getState()).
 */
package io.privonor.wave

enum class BridgeState(val jsString: String) {
    DEFAULT("default")
}
