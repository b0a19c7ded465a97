/*
 * The engine's end of the plug-in's event channel. The engine implements it with a proxy and hands
 * it over through UniWebViewInterface.registerChannel; every event of a web view, custom tab,
 * authentication session or download reaches the engine through it, named by the identifier of its
 * sender and an event code (see TabListener).
 */
package com.dralanix.uniwebview

interface UniWebViewNativeChannel {
    fun send(identifier: String, code: Int, payload: String)
}
