/*
 * On any received value, flushes the cookie manager, logs, then signals the wrapped callback with
 * Unit. The incoming value is ignored, and both kind branches behave the same.
 */
package com.dralanix.uniwebview

import android.webkit.CookieManager
import android.webkit.ValueCallback

public class FlushThenForwardCallback(
    private val forwardTo: CookieManager,
    private val callback: ValueCallback<Unit>,
    private val kind: Int,
) : ValueCallback<Any?> {

    public override fun onReceiveValue(value: Any?) {
        when(this.kind) {
            0 -> {
                // flush blocks until the cookies are written, so the callback fires after they are
                // persisted.
                this.forwardTo.flush()
                AppLogger.instance.log(1, "Cookie manager flush done.")
                this.callback.onReceiveValue(Unit)
            }
            else -> {
                this.forwardTo.flush()
                AppLogger.instance.log(1, "Cookie manager flush done.")
                this.callback.onReceiveValue(Unit)
            }
        }
    }
}
