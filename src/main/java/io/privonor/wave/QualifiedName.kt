/*
 * Builds a dot-separated name by putting the parent's qualified name in front, computed once on
 * first access.
 */
package io.privonor.wave

class QualifiedName(
  private val name: String,
  private val parent: QualifiedName? = null,
) {
  private val lazyQualifiedName: String by lazy {
    buildString {
      append(parent?.run { "${getQualifiedName()}." }.orEmpty())
      append(this@QualifiedName.name)
    }
  }

  fun getQualifiedName(): String = lazyQualifiedName

  fun getName() = name

  fun getParent() = parent

}
