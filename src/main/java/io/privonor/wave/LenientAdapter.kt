/*
 * Makes every adapter of the serializer lenient: it hands each type on to the next factory and
 * wraps the adapter that comes back with lenient(), so stored JSON with quirks (unquoted names,
 * NaN, single quotes) still reads.
 */
package io.privonor.wave

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class LenientAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> =
        moshi.nextAdapter<Any>(this, type, annotations).lenient()
}
