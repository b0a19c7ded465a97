/*
 * Starts the SDK only once and hands completion callbacks to listeners. Every init call first
 * passes the application to AppContainer, then initStarted lets only the first caller schedule
 * crash reporting, an internal listener that sets initialized, the caller's listener and the
 * starter. Later callers only get their listener scheduled. dispatchCompletion runs each listener
 * through AdIdCallback with the container scope and then uiExecutor, so isInitialized turns true
 * only once that internal listener runs.
 */
package io.privonor.wave

import android.app.Application
import io.privonor.wave.sdk.PrivonorInitializationListener
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.uiExecutor
import java.util.concurrent.atomic.AtomicBoolean

object SdkInitializer2 {
    /**
     * Claimed by the first init and never reset, so a second init never reschedules startup.
     */
    private val initStarted = AtomicBoolean(false)
    private val initialized = AtomicBoolean(false)

    /**
     * Initializes the SDK with an [Application] and a token.
     *
     * Only the first call starts the initialization; later calls only hand [listener]
     * to [dispatchCompletion].
     *
     * @param application an [Application] instance
     * @param secretToken the token passed on to the SDK starter
     */
    fun init(
        application: Application,
        secretToken: String?,
        listener: PrivonorInitializationListener? = null
    ) {
        AppContainer.init(application)

        // getAndSet checks and claims in one atomic step, so two concurrent first calls cannot
        // both start the SDK.
        if (initStarted.getAndSet(true)) {
            listener?.let { cpuExecutor { dispatchCompletion(it) } }
            return
        }

        cpuExecutor {
            CrashReporter.INSTANCE.install()
            // Queued before the caller's listener and before the starter, within the same
            // cpuExecutor block.
            dispatchCompletion(object : PrivonorInitializationListener {
                override fun onInitializationCompleted() {
                    initialized.set(true)
                }
            })
            listener?.let { dispatchCompletion(it) }
            AppContainer.sdkStarter.start(secretToken)
        }
    }

    /** The name under which the facade reaches this object. */
    val instance: SdkInitializer2 get() = this

    fun isInitialized(): Boolean = initialized.get()

    fun dispatchCompletion(listener: PrivonorInitializationListener) {
        AdIdCallback.execute(AppContainer.scope()) {
            uiExecutor {
                listener.onInitializationCompleted()
            }
        }
    }
}
