/*
 * Wraps many small zero-argument bodies in one callable. The constructor stores a captured object
 * and a case number. Each call to invoke casts that object to the type its case expects and runs
 * that body. Results include state reads, newly built helpers, side effects and log message text.
 * If the case number and the target type do not match, the call fails with a ClassCastException,
 * and any case number above 17 falls through to the last branch.
 */
package com.dralanix.uniwebview

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`
import com.google.firebase.sessions.settings.SettingsCache
import io.bidmachine.AdResponseCacheParamsCollector
import io.bidmachine.cache.AdaptiveResourcesCacheParamsAdapter
import io.bidmachine.internal.BidMachineAssetCacheInitializer
import io.bidmachine.nativead.view.MediaView
import io.bidmachine.rendering.Rendering
import io.bidmachine.rendering.internal.groups.a
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.view.PrivacySheetDialog
import io.bidmachine.util.Tag
import io.bidmachine.util.cache.MediaFileCacheManager
import io.bidmachine.util.cache.MediaFileMetadataManager
import io.bidmachine.util.file.StorageSpaceMonitor
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// Several lambda bodies merged into one class; the id selects which body runs.
internal class SwitchLambda(val target: Any?, val stateMachine: Int) : () -> Any? {

    /**
     * Always selects case 3, so invoking this instance installs the given channel.
     */
    constructor(binder: ChannelBinder, channel: UniWebViewNativeChannel): this(channel, 3)

    /**
     * Each call runs its case again, so the building cases make a new object every time instead of
     * caching one.
     */
    override fun invoke(): Any? = when (stateMachine) {
        0 -> (target as WebClientHolder)._webClient.clientState
        1 -> `DrawablePainter$callback$2$1`(target as DrawablePainter, 0)
        2 -> SettingsCache(target as DataStore<Preferences>)
        3 -> {
            // Overwrites the single shared channel, so the instance invoked last wins.
            UniWebViewInterface.channel = target as UniWebViewNativeChannel
            Unit
        }
        4 -> CoroutineTaskManager((target as AdResponseCacheParamsCollector).ioDispatcher)
        // A SupervisorJob stops one failing child coroutine from cancelling the rest of the scope.
        5 -> CoroutineScope(SupervisorJob() + (target as AdaptiveResourcesCacheParamsAdapter).ioDispatcher)
        6 -> Rendering.createRepository((target as MediaView).context.let {
            BidMachineAssetCacheInitializer.getMediaFileCacheManager(it)
        })
        7 -> a((target as AdPhaseParams).j)
        // Calls the stored factory and casts its result, which fails if the factory returns any
        // other type.
        8 -> (target as io.bidmachine.rendering.internal.repository.a).a_4.invoke() as MediaFileCacheManager
        9 -> (target as io.bidmachine.rendering.internal.state.ActiveState).let {
            io.bidmachine.rendering.internal.state.StateDelegate(it, it.host)
        }
        10 -> {
            (target as io.bidmachine.rendering.internal.view.privacy.b).onCloseClickListener.invoke()
            Unit
        }
        11 -> (target as PrivacySheetDialog).dismiss()
        12 -> StringBuilder().let {
            it.append((target as Tag).name as String)
            it.append(" @")
            // For example, a tag named Net whose hash is 255 gives the text Net @ff.
            it.append(Integer.toHexString((target as Tag).hashCode()))
            it.toString()
        }
        13 -> StringBuilder().let {
            it.append("Cleanup is skipped due not existing eviction policy (free space ")
            // A null stat appends null, which gives text such as free space null%.
            it.append((target as StorageSpaceMonitor.StorageSpaceStat?)?.availableStorageSpaceInPercent)
            it.append("%)")
            it.toString()
        }
        14 -> StringBuilder().let {
            it.append("Return from cache: ")
            it.append((target as Pair<*, *>).first as String)
            it.toString()
        }
        15 -> StringBuilder().let {
            it.append("Start picking best file from:\n")
            // Each element goes on its own line, and an empty list leaves only the header line.
            it.append((target as List<*>).joinToString("\n"))
            it.toString()
        }
        16 -> StringBuilder().let {
            it.append("Download and score stat:\n")
            it.append((target as ArrayList<*>).joinToString("\n"))
            it.toString()
        }
        17 -> StringBuilder().let {
            it.append("Unhold holder's media files, holder: ")
            // Appends the target's toString, or null when the target is null.
            it.append(target)
            it.toString()
        }
        else -> CoroutineScope(SupervisorJob() + (target as MediaFileMetadataManager).dispatchers.io)
    }
}
