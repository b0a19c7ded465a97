/*
 * The media player graph that MediaLocator.mediaPlayerLazy builds once: the shared media store,
 * the animation runner, the metadata repo over the same store and the screen-data helper.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import androidx.emoji2.text.MediaMetadataRepo as MetadataRepo
import androidx.webkit.internal.AssetHelper
import com.moloco.sdk.acm.services.AnimationRunner

class MediaManager(
    val repository: MediaRepository,
    val animationRunner: AnimationRunner,
    val metadataRepo: MetadataRepo,
    val assetHelper: AssetHelper,
)
