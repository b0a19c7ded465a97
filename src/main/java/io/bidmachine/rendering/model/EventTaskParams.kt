/*
 * A task run on an ad event: its code (1 track ... 20 collapse), its target element, the state
 * groups it touches and its value.
 */
package io.bidmachine.rendering.model

data class EventTaskParams(val taskCode: Int, val target: String, val stateGroups: List<String>, val value: String)
