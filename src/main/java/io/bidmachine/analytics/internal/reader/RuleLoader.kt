/*
 * Repeatedly loads every configured rule through the subclass's loadRule, turns each result or
 * failure into a RuleOutcome, and publishes the batch to the config's sink when persistence is
 * enabled. It then waits intervalMs and starts over, until the job is cancelled. assignConfig must
 * run before onStart, because onStart reads the stored config once and captures it for the whole
 * loop. The config and the running loadJob are state shared between the lifecycle calls.
 */
package io.bidmachine.analytics.internal.reader

import android.content.Context
import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.core.BaseReader
import io.bidmachine.analytics.internal.core.RuleResult
import io.bidmachine.analytics.internal.event.AdEvent
import io.bidmachine.analytics.internal.proto.DispatcherProvider
import io.bidmachine.analytics.internal.proto.BundleJsonUtils
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class RuleLoader : BaseReader<RuleLoader.LoadConfig>() {

        class LoadConfig(
            val intervalMs: Long,
            val rules: List<ReaderConfig.Rule>,
            val sink: RuleResult,
        )

    private var config: LoadConfig? = null
    private var loadJob: Job? = null

    abstract suspend fun loadRule(rule: ReaderConfig.Rule): String?
    open val isPersistEnabled: Boolean
        get() = true

    /**
     * A rule that cannot be loaded must not prevent processing of the other rules.
     * Therefore, each load is wrapped in a runCatching block; cancellation is rethrown.
     * A load that yields no content is reported as an invalid reader result.
     */
    private suspend fun readRule(rule: ReaderConfig.Rule): Result<RuleResult.RuleOutcome> {
        val result = runCatching {
            loadRule(rule)
        }
        val json = result.getOrNull()
        val outcome = if (json != null) {
            RuleResult.RuleOutcome(rule, json)
        } else {
            val throwable = result.exceptionOrNull()
            if (throwable is CancellationException) throw throwable
            // A null throwable means loadRule returned null without failing, so it falls to else;
            // for example, a FileNotFoundException maps to READER_NO_CONTENT.
            val errorCategory = when (throwable) {
                is FileNotFoundException -> AdEvent.ReaderErrorType.READER_NO_CONTENT
                is SecurityException -> AdEvent.ReaderErrorType.READER_NO_ACCESS
                is IllegalStateException -> AdEvent.ReaderErrorType.READER_BAD_CONTENT
                else -> AdEvent.ReaderErrorType.READER_INVALID
            }
            val errorDetails = BundleJsonUtils.run { throwable?.describeThrowable() } ?: ""
            RuleResult.RuleOutcome(
                rule,
                event = AdEvent(source, errorCategory, errorDetails)
            )
        }
        // Always a success, so the mapNotNull in onStart keeps one outcome per rule.
        return Result.success(outcome)
    }

    override fun assignConfig(config: LoadConfig) {
        this.config = config
    }

    override fun onStart(context: Context) {
        // Cancels any earlier loop so that a repeated onStart never leaves two loops publishing.
        loadJob?.cancel()
        // Without a config nothing is started, and the earlier job stays cancelled.
        val cfg = config ?: return
        loadJob = scope.launch {
            while (isActive) {
                val outcomes = cfg.rules.mapNotNull { rule -> readRule(rule).getOrNull() }
                if (isPersistEnabled) {
                    cfg.sink.publish(outcomes)
                }
                // This suspension point is where a cancel from onStop ends the loop.
                delay(cfg.intervalMs)
            }
        }
    }

    override fun onStop(context: Context) {
        loadJob?.cancel()
    }

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so later onStart calls can
     * still launch.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + DispatcherProvider.getInstance().ioDispatcher)
    }
}
