/*
 * The analytics entry object: holds the encryption manager that uploads use. Whoever starts the
 * analytics hands the manager in; while it is null, senders post nothing.
 */
package io.bidmachine.analytics

import io.bidmachine.analytics.internal.encryption.EncryptionManager

object BidMachineAnalytics {

    @JvmStatic
    @Volatile
    var encryptionManager: EncryptionManager? = null
}
