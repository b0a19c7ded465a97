/*
 * Converts JSON arrays to and from Kotlin collections by handing each element to an element
 * adapter. The Factory answers only unannotated List, Collection and Set types and builds an
 * element adapter from moshi. It then picks an ArrayList- or LinkedHashSet-backed subclass through
 * newCollection and wraps each returned adapter with nullSafe.
 */
package io.privonor.wave

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A JSON adapter for collections: reads and writes a JSON array and
 * delegates every element to the element adapter.
 */
internal abstract class CollectionJsonAdapter(delegate: JsonAdapter<Any>) :
    JsonAdapter<Collection<Any?>>() {
    private val delegate: JsonAdapter<Any>

    init {
        this.delegate = delegate
    }

    /**
     * Called once per fromJson to get a fresh empty collection, so results never share storage
     * between reads.
     */
    abstract fun newCollection(): MutableCollection<Any?>

    override fun fromJson(reader: JsonReader): Collection<Any?> {
        val result: MutableCollection<Any?> = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // Elements are added in array order; with the set variant a repeated element is kept
            // once in its first position, so [1, 2, 1] reads as {1, 2}.
            result.add(delegate.fromJson(reader))
        }
        reader.endArray()
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: Collection<Any?>?
    ) {
        writeCollection(writer, value)
    }

    override fun toString(): String {
        return "${delegate}.collection()"
    }

    fun writeCollection(
        writer: JsonWriter,
        value: Collection<Any?>?
    ) {
        writer.beginArray()
        for (element in value!!) {
            delegate.toJson(writer, element)
        }
        writer.endArray()
    }

    companion object Factory : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Returning null declines the type, so any annotation on it makes this factory step
            // aside.
            if (annotations.isNotEmpty()) return null
            val rawType = Types.getRawType(type)
            // Collection is served as a list, so a declared Collection<String> reads back as an
            // ArrayList.
            if (rawType == List::class.java ||
                (rawType == Collection::class.java)
            ) {
                return createListAdapter(
                    type,
                    moshi
                ).nullSafe()
            } else if (rawType == java.util.Set::class.java) {
                return createSetAdapter(
                    type,
                    moshi
                ).nullSafe()
            }
            return null
        }

        private fun createListAdapter(
            type: Type,
            moshi: Moshi
        ): CollectionJsonAdapter {
            // The element adapter is requested for the type that supertypeOf derives from the
            // declared collection type.
            val elementAdapter: JsonAdapter<Any> =
                moshi.adapter(Types.collectionElementType(type, Collection::class.java))
            return ArrayListJsonAdapter(elementAdapter)
        }

        private fun createSetAdapter(
            type: Type,
            moshi: Moshi
        ): CollectionJsonAdapter {
            val elementAdapter: JsonAdapter<Any> =
                moshi.adapter(Types.collectionElementType(type, Collection::class.java))
            return LinkedHashSetJsonAdapter(elementAdapter)
        }

        private class ArrayListJsonAdapter(delegate: JsonAdapter<Any>) :
            CollectionJsonAdapter(delegate) {
            override fun newCollection(): MutableCollection<Any?> {
                return ArrayList()
            }
        }

        private class LinkedHashSetJsonAdapter(delegate: JsonAdapter<Any>) :
            CollectionJsonAdapter(
                delegate
            ) {
            override fun newCollection(): MutableCollection<Any?> {
                return LinkedHashSet()
            }

            fun newSet(): Set<Any?> {
                return LinkedHashSet()
            }
        }
    }
}
