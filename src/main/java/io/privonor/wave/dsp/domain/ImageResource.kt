/*
 * Image ad resource from URL and ad id; preloading defaults on, so the image is downloaded when
 * the resource is made.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass as AdapterGenerated

@AdapterGenerated(generateAdapter = true)
class ImageResource @JvmOverloads constructor(url: String, adId: String, preLoad: Boolean = true) : AdResource(url, adId, preLoad)
