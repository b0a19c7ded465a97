/*
 * Settings of a broken-creative detector: the delay in milliseconds before each capture.
 */
package io.bidmachine.rendering.model

class BrokenCreativeDetectorParams(val delay: Long)
