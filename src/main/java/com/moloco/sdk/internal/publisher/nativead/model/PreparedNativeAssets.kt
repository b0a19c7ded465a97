/*
 * Groups a native ad's prepared assets into maps of data, images, titles and videos, keeps the
 * assets that failed, and looks up a data asset's string value by its id.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Native ad assets prepared for rendering, together with the assets that failed.
 */
public data class PreparedNativeAssets(
    public val data: LinkedHashMap<Int, AssetValues.Data>,
    public val images: LinkedHashMap<*, *>,
    public val titles: LinkedHashMap<*, *>,
    public val videos: LinkedHashMap<*, *>,
    public val failedAssets: ArrayList<*>,
) {
    private val compositeKey: String by lazy { "$data$images$videos" }

    /** Returns the value of the data asset with the given id, or null when there is none. */
    public fun getDataValue(id: Int): String? = data[id]?.value
}
