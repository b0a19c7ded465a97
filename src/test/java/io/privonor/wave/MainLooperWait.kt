/*
 * The tests' wait for the SDK's background work: until the condition holds or the time is up,
 * the main looper runs what was posted to it.
 */
package io.privonor.wave

import android.os.Looper
import org.robolectric.Shadows.shadowOf

fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
