/*
 * Image ad resource from URL and ad id; preloading defaults off.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageResource(url: String, adId: String, preLoad: Boolean = false) : AdResource(url, adId, preLoad)
