/*
 * Static shortcuts that pass a Type to GenericTypes, either to wrap it as a generic array type or
 * to get its raw class.
 */
package io.privonor.wave;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public abstract class TypeUtils {
    public static final GenericArrayType toGenericArray(Type type) {
        return GenericTypes.arrayOf(type);
    }

    public static final Class toRawClass(Type type) {
        return GenericTypes.getRawType(type);
    }
}
