/*
 * Turns the JSON strings in a Summary into Purchase records and puts them in order. sortPurchases
 * parses summary.app as in-app consumables and summary.system as subscriptions. Both go through
 * parseAll, which reads each IdSet's ids with the flag true and its hosts with false. The two
 * lists are then joined and sorted with PurchaseComparator. The object holds no mutable state.
 */
package io.bidmachine.analytics.internal.purchases

import io.bidmachine.analytics.internal.summary.Summary
import java.util.Date
import org.json.JSONObject

internal object PurchaseParser {

    /**
     * These are the JSON field names read by both parse functions. productId and purchaseTime are
     * required, so a missing one throws and parseAll drops that entry.
     */
    val productIdKey: String by lazy { "productId" }
    val purchaseTimeKey: String by lazy { "purchaseTime" }
    val quantityKey: String by lazy { "quantity" }
    val autoRenewKey: String by lazy { "autoRenewing" }

    fun sortPurchases(summary: Summary): List<Purchase> {
        val inAppPurchases = parseInAppPurchases(summary.app)
        val systemPurchases = parseSubscriptions(summary.system)
        return (systemPurchases + inAppPurchases).sortedWith(
            PurchaseComparator()
        )
    }

    // Entries that are not valid JSON or fail to parse are skipped.
    private fun parseAll(
        idSet: Summary.IdSet,
        parse: (JSONObject, Boolean) -> List<Purchase>?
    ): List<Purchase> {
        val idJsonPurchases = idSet.ids
            .mapNotNull { runCatching { JSONObject(it) }.getOrNull() }
            .mapNotNull { runCatching { parse(it, true) }.getOrNull() }

        val hostsJsonPurchases = idSet.hosts
            .mapNotNull { runCatching { JSONObject(it) }.getOrNull() }
            .mapNotNull { runCatching { parse(it, false) }.getOrNull() }

        // Entries from ids come before those from hosts, and flatten is needed because each parse
        // call returns a list.
        return idJsonPurchases.flatten() + hostsJsonPurchases.flatten()
    }

    private fun parseInAppPurchases(idSet: Summary.IdSet): List<Purchase> {
        return parseAll(idSet, ::parseInAppConsumable)
    }

    private fun parseSubscriptions(idSet: Summary.IdSet): List<Purchase> {
        return parseAll(idSet, ::parseSubscription)
    }

    private fun parseSubscription(json: JSONObject, isSystem: Boolean): List<Purchase> {
        val productId = json.getString(productIdKey)
        val purchaseTime = Date(json.getLong(purchaseTimeKey))
        // A missing quantity counts as one unit, zero or a negative value yields no entries, and
        // quantity 3 yields three equal copies.
        val quantity = json.optInt(quantityKey, 1)
        val autoRenewing = json.optBoolean(autoRenewKey, false)
        // Only an explicit true autoRenewing marks the subscription as auto-renewable, and an
        // absent field means it is not auto-renewable.
        var purchaseType = if (autoRenewing) {
            Purchase.Type.SUBS_AUTO_RENEWABLE
        } else {
            Purchase.Type.SUBS_NON_AUTO_RENEWABLE
        }
        val purchase = Purchase(productId, purchaseType, purchaseTime, isSystem)
        // One entry per purchased unit.
        return (0 until quantity).map { purchase.copy() }
    }

    private fun parseInAppConsumable(json: JSONObject, isSystem: Boolean): List<Purchase> {
        val productId = json.getString(productIdKey)
        val purchaseTime = Date(json.getLong(purchaseTimeKey))
        val quantity = json.optInt(quantityKey, 1)
        val purchase = Purchase(
            productId,
            Purchase.Type.INAPP_CONSUMABLE,
            purchaseTime,
            isSystem
        )
        // One entry per purchased unit.
        return (0 until quantity).map { purchase.copy() }
    }
}
