/*
 * Orders purchases oldest first, and purchases made at the same time by product id.
 */
package io.bidmachine.analytics.internal.purchases

class PurchaseComparator : Comparator<Purchase> {

    override fun compare(a: Purchase, b: Purchase): Int =
        compareValuesBy(a, b, Purchase::purchaseTime, Purchase::productId)
}
