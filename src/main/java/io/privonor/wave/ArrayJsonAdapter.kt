/*
 * Lets the serializer read and write Java arrays, including primitive arrays, as JSON arrays. The
 * companion factory is consulted for each type. It declines anything that is not an array or that
 * carries annotations. Otherwise it builds this adapter from the Moshi adapter for the component
 * type, wrapped by nullSafe so that null arrays never reach it. Each instance then delegates every
 * element to that component adapter in both directions.
 */
package io.privonor.wave

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

@Suppress("unused")
internal class ArrayJsonAdapter(componentType: Class<*>, componentAdapter: JsonAdapter<Any>) : JsonAdapter<Any>() {

    /**
     * Builds an array adapter from the adapter of the array's component type.
     * Types that are not arrays, or that carry annotations, are not handled.
     */
    companion object ArrayJsonAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // A null component type means the type is not an array, so the factory passes.
            val componentType = (type as? GenericArrayType)?.genericComponentType
                ?: (type as? Class<*>)?.componentType ?: return null
            if (annotations.isNotEmpty()) {
                return null
            }
            // The raw class is needed by Array.newInstance when reading; for example, a component
            // type List<String> gives List.
            val elementClass = Types.getRawType(componentType)
            val elementAdapter = moshi.adapter<Any>(componentType, Util.NO_ANNOTATIONS)
            return ArrayJsonAdapter(elementClass, elementAdapter).nullSafe()
        }
    }

    private val componentType: Class<*>
    private val componentAdapter: JsonAdapter<Any>

    init {
        this.componentType = componentType
        this.componentAdapter = componentAdapter
    }

    override fun fromJson(reader: JsonReader): Any? {
        // The element count is unknown until the JSON array closes, so elements are buffered in a
        // list first and then copied into an array of exactly that size.
        val list: MutableList<Any?> = ArrayList()
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(componentAdapter.fromJson(reader))
        }
        reader.endArray()
        // For a primitive component class such as int this creates an int array, and Array.set
        // unboxes each buffered element into it.
        val array = java.lang.reflect.Array.newInstance(componentType, list.size)
        for (i in list.indices) {
            java.lang.reflect.Array.set(array, i, list[i])
        }
        return array
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Primitive arrays do not match Array<*> in Kotlin, so each primitive kind needs its own
        // branch to iterate; elements are boxed when passed to componentAdapter. A value matching
        // none of the branches produces an empty JSON array.
        writer.beginArray()
        when (value) {
            is BooleanArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is ByteArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is CharArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is DoubleArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is FloatArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is IntArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is LongArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is ShortArray -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
            is Array<*> -> {
                for (element in value) {
                    componentAdapter.toJson(writer, element)
                }
            }
        }
        writer.endArray()
    }

    override fun toString(): String {
        // The template inserts the component adapter's own text followed by the literal
        // ".array()".
        return "$componentAdapter.array()"
    }
}
