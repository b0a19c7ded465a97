/*
 * Image ad resource from URL and ad id; preloading defaults off.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass as AdapterGenerated

@AdapterGenerated(generateAdapter = true)
class ImageResource(url: String, adId: String, preLoad: Boolean = false) : AdResource(url, adId, preLoad)
