/*
 * Loading an ad: the listener told when it has loaded or failed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError

interface AdLoad {
    interface Listener {
        fun onLoaded()

        fun onLoadFailed(error: AdLoadError)
    }
}
