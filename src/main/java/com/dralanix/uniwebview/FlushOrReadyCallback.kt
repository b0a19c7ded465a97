/*
 * Handles a ValueCallback result in one of two ways chosen by kind. Kind 0 treats target as a
 * CookieManager, flushes it and logs. Any other kind treats target as a TemplateBridge, records a
 * count event tagged with whether the renderer view is attached to a window, and logs the string
 * result.
 */
package com.dralanix.uniwebview

import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.a
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b

public class FlushOrReadyCallback(
    private val target: Any?,
    private val kind: Int,
) : ValueCallback<Any?> {

    public override fun onReceiveValue(value: Any?) {
        when(this.kind) {
            0 -> {
                // target is cast without a check to the type the kind expects, so a mismatched
                // target throws ClassCastException.
                val cookieManager: CookieManager = this.target as CookieManager
                cookieManager.flush()
                AppLogger.instance.log(1, "Cookie manager flush done.")
            }
            else -> {
                val bridgeImpl: TemplateBridge = this.target as TemplateBridge
                // The received value must be a non-null String here, or the cast throws.
                val data: String = value as String
                val recorder: a = bridgeImpl.metricsRecorder as a
                val event = CountEvent("template_bridge_notify_ready_completed")
                event.withTag("attached", (bridgeImpl.rendererView as b).isAttachedToWindow().toString())
                recorder.recordCountEvent(event)
                MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: " + data)
            }
        }
    }
}
