/*
 * The SDK's per-process session state.
 */
package com.moloco.sdk.internal.services

class SessionStore
