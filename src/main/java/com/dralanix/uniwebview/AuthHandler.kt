/*
 * One authentication session the engine set up under a key: the page to open and whether its result
 * goes to the engine. UniWebViewAuthenticationActivity opens the page and reports what the
 * browser's redirect brings back.
 */
package com.dralanix.uniwebview

import android.app.Activity

class AuthHandler(val activity: Activity, val key: String, val url: String) {
    var handlerId = ""
    var shouldSendEvent = true

    fun finish(result: String) {
        AuthHandlerMap.handlers.remove(handlerId)
        if (shouldSendEvent) {
            TabListener().send(key, TabListener.AUTHENTICATION_FINISHED, result)
        }
    }
}
