/*
 * Reflection type for arrays of a generic component, created only through create, which
 * canonicalizes the component first. Equality is checked against any GenericArrayType via
 * Moshi's Types, so instances can match other implementations, and hashCode uses the component
 * alone.
 */
package io.privonor.wave

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl
private constructor(
    private val componentType: Type
) : GenericArrayType {

    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && Types.equals(this, other)
    }

    override fun hashCode(): Int {
        return componentType.hashCode()
    }

    override fun toString(): String {
        return componentType.typeName + "[]"
    }

    companion object {
        fun create(type: Type): GenericArrayTypeImpl {
            return GenericArrayTypeImpl(Util.canonicalize(type))
        }
    }
}
