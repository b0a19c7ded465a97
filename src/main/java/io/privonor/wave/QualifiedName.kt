/*
 * Builds a dot-separated name by putting the parent's qualified name in front, computed once on
 * first access.
 */
package io.privonor.wave

class QualifiedName(
  private val name: String,
  private val parent: QualifiedName? = null,
) {
  private val lazyQualifiedName by lazy {
    buildString {
      append(parent?.run { "${getQualifiedName()}." }.orEmpty())
      append(this@QualifiedName.name)
    }
  }

  fun getQualifiedName() = lazyQualifiedName

  fun getName() = name

  fun getParent() = parent

}
