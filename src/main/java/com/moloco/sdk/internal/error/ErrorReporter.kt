/*
 * Reports the SDK's internal errors.
 */
package com.moloco.sdk.internal.error

class ErrorReporter
