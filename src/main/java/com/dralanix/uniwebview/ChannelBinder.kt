/*
 * Marker argument that selects SwitchLambda's channel constructor, whose body installs the engine's
 * channel.
 */
package com.dralanix.uniwebview

object ChannelBinder
