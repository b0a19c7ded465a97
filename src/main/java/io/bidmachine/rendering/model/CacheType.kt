/*
 * How an ad's resources are cached before it shows: all of them, part of them, or streamed.
 */
package io.bidmachine.rendering.model

enum class CacheType {
    FullLoad,
    PartialLoad,
    StreamLoad,
}
