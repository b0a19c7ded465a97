/*
 * The plug-in's registries, keyed by the names the engine gives: web view containers, custom tabs
 * (HandlerRegistry) and authentication sessions (AuthRegistry by name, AuthHandlerMap by the id that
 * the authentication activity is started with).
 */
package com.dralanix.uniwebview

object WebViewContainerRegistry {
    val containers = HashMap<String, WebViewHolder>()
}

class HandlerRegistry {
    @JvmField
    val tabs = HashMap<String?, CustomTabsHolder>()

    companion object {
        @JvmField
        val instance = HandlerRegistry()
    }
}

object AuthRegistry {
    val handlers = HashMap<String?, AuthHandler>()
}

object AuthHandlerMap {
    val handlers = HashMap<String, AuthHandler>()
}
