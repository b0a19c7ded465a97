/*
 * Represents a parameterized generic type with its owner, raw type and type arguments, and
 * instances are built only through create. create checks that the owner type matches the raw
 * class's enclosing class and rejects primitive type arguments. It then stores
 * canonicalized copies of the owner, the raw type and the arguments. equals defers to
 * Types.equals, so it compares against any ParameterizedType, and hashCode and toString
 * are derived from the same three parts.
 */
package io.privonor.wave

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A [ParameterizedType] built from canonicalized owner, raw and argument types.
 */
class ParameterizedTypeImpl private constructor(
  ownerType: Type?,
  rawType: Type,
  typeArguments: Array<Type>
) : ParameterizedType {
  private val ownerType: Type?
  private val rawType: Type
  /**
   * Exposed as a JVM field without copying. getActualTypeArguments, by contrast, returns a clone,
   * so callers cannot change this instance's arguments through it.
   */
  @JvmField val typeArguments: Array<Type>
  
  init {
    this.ownerType = ownerType
    this.rawType = rawType
    this.typeArguments = typeArguments
  }
  
  override fun getActualTypeArguments(): Array<Type> {
    return typeArguments.clone()
  }

  override fun getOwnerType(): Type? {
    return ownerType
  }

  override fun getRawType(): Type {
    return rawType
  }

  override fun equals(other: Any?): Boolean {
    return other is ParameterizedType && Types.equals(this, other)
  }

  override fun hashCode(): Int {
    // XORs the argument array's content hash, the raw type's hash and the owner's hash, which is
    // 0 when the owner is null.
    return (typeArguments.contentHashCode()
        xor rawType.hashCode()
        xor ownerType.hashCode())
  }

  override fun toString(): String {
    // This is a capacity estimate only. Two arguments reserve (2 + 1) * 30 = 90 characters, and
    // the builder grows if the names are longer.
    val result = StringBuilder((typeArguments.size + 1) * 30) // Assume 30 chars per type.
    result.append(rawType.typeName)
    // A raw type with no arguments prints without angle brackets; otherwise the output has the
    // shape Raw<A, B>.
    if (typeArguments.isEmpty()) {
      return result.toString()
    }
    result.append("<").append(typeArguments[0].typeName)
    for (i in 1 until typeArguments.size) {
      result.append(", ").append(typeArguments[i].typeName)
    }
    return result.append(">").toString()
  }

  companion object {
    fun create(ownerType: Type?, rawType: Type, vararg typeArguments: Type): ParameterizedTypeImpl {
      // A nested class needs its enclosing class as owner type, a top-level class none.
      if (rawType is Class<*>) {
        val enclosingClass = rawType.enclosingClass
        if (ownerType != null) {
          // For example, Map.Entry has Map as its enclosing class, so it needs an owner whose raw
          // type is Map. A different owner, or any owner for a top-level class, throws.
          if (enclosingClass == null || enclosingClass != Types.getRawType(ownerType)) {
            throw IllegalArgumentException(
                "unexpected owner type for " + rawType + ": " + ownerType)
          }
        } else if (enclosingClass != null) {
          throw IllegalArgumentException(
              ("unexpected owner type for " + rawType + ": null"))
        }
      }
      @Suppress("UNCHECKED_CAST")
      val typeArgumentsCopy: Array<Type> = typeArguments.clone() as Array<Type>
      for (i in typeArgumentsCopy.indices) {
        val argument = typeArgumentsCopy[i]
        require(!(argument is Class<*> && argument.isPrimitive)) { "Unexpected primitive $argument. Use the boxed type." }
        typeArgumentsCopy[i] = Util.canonicalize(typeArgumentsCopy[i])
      }
      return ParameterizedTypeImpl(
          if (ownerType != null) Util.canonicalize(ownerType) else null,
          Util.canonicalize(rawType),
          typeArgumentsCopy)
    }
  }
}
