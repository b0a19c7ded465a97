/*
 * Static shortcuts that pass a Type to Moshi's Types, either to wrap it as a generic array type or
 * to get its raw class.
 */
package io.privonor.wave;

import com.squareup.moshi.Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public abstract class TypeUtils {
    public static final GenericArrayType toGenericArray(Type type) {
        return Types.arrayOf(type);
    }

    public static final Class toRawClass(Type type) {
        return Types.getRawType(type);
    }
}
