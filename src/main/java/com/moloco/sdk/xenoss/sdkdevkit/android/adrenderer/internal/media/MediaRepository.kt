/*
 * The SDK's media store, one per process (MediaLocator.mediaLazy), shared by the media manager
 * and its metadata repo. Nothing in the tree reads anything from it yet.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaRepository
