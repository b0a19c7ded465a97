/*
 * The assets a native ad's markup lists, each under its id: images and videos to be fetched
 * (a URL, and a VAST tag URL for a video), titles and data given as text.
 */
package com.moloco.sdk.internal.publisher.nativead.model

class NativeAdAssets(val assets: List<Asset>) {
    sealed class Asset(val id: Int) {
        class Image(id: Int, val url: String) : Asset(id)

        class Video(id: Int, val vastTagUrl: String) : Asset(id)

        class Title(id: Int, val text: String) : Asset(id)

        class Data(id: Int, val value: String?) : Asset(id)
    }
}
