/*
 * A transport whose requests survive the process, kept in its storage until sent.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

class PersistentTransport(val storage: PersistentStorage)
