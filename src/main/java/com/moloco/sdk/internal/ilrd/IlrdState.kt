/*
 * Where an impression-level revenue data (ILRD) provider stands: not yet set up, ready to be
 * subscribed, or failed with an error.
 */
package com.moloco.sdk.internal.ilrd

sealed class IlrdState

object IlrdStateIdle : IlrdState()

object IlrdStateSuccess : IlrdState()

data class IlrdStateFailure(val error: String) : IlrdState()
