/*
 * One purchased unit: product, kind, time of purchase and whether it came from the system set.
 */
package io.bidmachine.analytics.internal.purchases

import java.util.Date

data class Purchase(
    val productId: String,
    val type: Type,
    val purchaseTime: Date,
    val isSystem: Boolean
) {

    enum class Type {
        SUBS_AUTO_RENEWABLE,
        SUBS_NON_AUTO_RENEWABLE,
        INAPP_CONSUMABLE,
    }
}
