/*
 * The SDK's public entry object; holds the app key the publisher initialised it with, which
 * every request names in its app-info header.
 */
package com.moloco.sdk.publisher

object Moloco {
    @Volatile
    var appKey: String? = null
}
