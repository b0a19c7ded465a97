/*
 * A method an ad phase exposes to its creative, by name.
 */
package io.bidmachine.rendering.model

class MethodParams(@JvmField val method: String)
