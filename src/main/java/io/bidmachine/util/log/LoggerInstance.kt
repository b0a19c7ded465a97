/*
 * A logger the SDK's parts write through; the message is built only when it is written.
 */
package io.bidmachine.util.log

interface LoggerInstance {

    fun d(tag: String, message: () -> String)
}
