/*
 * The purchase summary: the app's and the system's purchase JSON strings, each split into ids and
 * hosts.
 */
package io.bidmachine.analytics.internal.summary

data class Summary(val app: IdSet, val system: IdSet) {

    data class IdSet(val ids: Iterable<String>, val hosts: Iterable<String>)
}
