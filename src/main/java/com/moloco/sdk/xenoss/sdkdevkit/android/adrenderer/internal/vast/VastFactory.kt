/*
 * The VAST renderer parts: a factory, and the renderer that sends through the persistent transport.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

class VastFactory

class VastRendererImpl(val transport: PersistentTransport)
