/*
 * When a bid token expires: its "exp" claim, in seconds since the epoch.
 */
package com.moloco.sdk.internal.bidtoken

data class BidTokenExpiry(val exp: Long)
