/*
 * A receiver of the ACM module's log lines, after they have gone to logcat.
 */
package com.moloco.sdk.acm.services

interface LogPayload {
    fun log(tag: String, message: String)
}
