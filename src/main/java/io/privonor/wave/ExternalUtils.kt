/*
 * Small extension helpers and lookup tables used across the package: merging protobuf values,
 * recording parse errors, building strings and collecting snapshots of them into lists, finishing
 * trace events, releasing resources, mapping integer codes to action and level names, and writing
 * warning logs. The list helpers share one pattern. Each appends to the caller's builder and
 * stores the builder's full text so far, so consecutive calls on one builder yield growing
 * prefixes. addTimestampAndEnd and addMergedAttributesAndEnd each finish a trace event by emitting
 * it.
 */
package io.privonor.wave

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever

import com.google.protobuf.StringValue
import com.smaato.sdk.video.vast.parser.ParseError
import com.squareup.wire.ProtoReader
import com.squareup.wire.internal.sanitize

import androidx.media3.common.Format
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.extractor.TrackOutput

import okio.Path

import yads.`x5$$ExternalSyntheticLambda0`

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

internal fun StringValue.mergeStringValues( other: StringValue ): StringValue {
  // A copy of this is merged with other and built without the initialization check. Under protobuf
  // merge rules a non-empty other value replaces this one: "a" with "b" gives "b", while "a" with
  // "" stays "a".
  val builder = StringValue.newBuilder( this ); builder.mergeFrom( other ); return builder.buildPartial()
}

/**
 * The uri becomes the message of the wrapping exception, with the original exception as its cause.
 */
internal fun MutableList<in ParseError>.addParseError( uri: String, exception: Exception, message: String ): Unit { add( ParseError.buildFrom( message, Exception( uri, exception ) ) ) }

/**
 * Appends "true", "false" or "null" and then char, and returns all of the builder's text. Example:
 * a builder holding "x=" with null and ',' returns "x=null,".
 */
internal fun Boolean?.appendBooleanAndChar( appendable: StringBuilder, char: Char ): String { appendable.append( this ); appendable.append( char ); return appendable.toString() }

/**
 * x comes first, then the path's string form; e.g. x "/root/" with path "a/b" gives "/root/a/b".
 */
internal fun Path.concatPath( x: String ): String = java.lang.StringBuilder( x ).append( this ).toString()

/**
 * Unlike appendSanitizedToList, this returns a fresh builder seeded with customInput for the next
 * item, while the passed builder keeps its text.
 */
internal fun String.appendSanitizedAndReset( builder: StringBuilder, target: ArrayList<String>, customInput: String ): StringBuilder {
  builder.append( sanitize( this ) )
  target.add( builder.toString() )
  return StringBuilder( customInput )
}

/**
 * The receiver is not read; each call returns a new empty list.
 */
internal fun ProtoReader.createEmptyList(): ArrayList<Any> { return arrayListOf() }

/**
 * Example: a builder holding "name=" and receiver "x" put the sanitized form of "x" after "name=",
 * then add that whole text to target.
 */
internal fun String.appendSanitizedToList( builder: StringBuilder, target: ArrayList<String> ): Unit {
  builder.append( sanitize( this ) ); target.add( builder.toString() )
}

internal fun Boolean?.appendBooleanToList( builder: StringBuilder, target: ArrayList<String> ): Unit {
  builder.append( this ); target.add( builder.toString() )
}

/**
 * A null receiver appends "null".
 */
internal fun Int?.appendIntegerToList( builder: StringBuilder, target: ArrayList<String> ): Unit {
  builder.append( this ); target.add( builder.toString() )
}

/**
 * The list is appended through its toString without sanitizing, unlike appendSanitizedListToList.
 */
internal fun List<*>.appendListToList( builder: StringBuilder, target: ArrayList<String> ): Unit {
  builder.append( this ); target.add( builder.toString() )
}

internal fun List<String>.appendSanitizedListToList(builder: StringBuilder, target: ArrayList<String> ): Unit {
  builder.append( sanitize( this ) ); target.add( builder.toString() )
}

internal object Closeables {
    /**
     * Only the ExecutorService branch has its own logic; the other branches call the type's own
     * release method, and any other AutoCloseable is closed.
     */
    internal fun closeResource( obj: Any?) {
        when (obj) {
            is ExecutorService -> {
                // The common pool is left alone, as is an executor that has already terminated.
                if (obj === ForkJoinPool.commonPool()) return
                if (obj.isTerminated) {
                    return
                }
                var interrupted = false
                obj.shutdown()
                // Waits in one-day slices until every task has finished. The first interrupt
                // triggers shutdownNow to cancel running tasks, later interrupts are ignored, and
                // the loop keeps waiting for termination.
                while (true) {
                    try {
                        if (obj.awaitTermination(1, TimeUnit.DAYS)) {
                            break
                        }
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            interrupted = true
                            obj.shutdownNow()
                        }
                    }
                }
                // Restores the interrupt status swallowed during the wait, so callers can still
                // see it.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
            is TypedArray -> obj.recycle()
            is MediaMetadataRetriever -> obj.release()
            is MediaDrm -> obj.release()
            is java.lang.AutoCloseable -> obj.close()
            else -> `x5$$ExternalSyntheticLambda0`.`m$1`()
        }
    }
}

internal fun Int.validateRadixInts( second: Int, third: Int, fourth: Int, fifth: Int ) {
  Util.intToStringMaxRadix( this ); Util.intToStringMaxRadix( second ); Util.intToStringMaxRadix( third ); Util.intToStringMaxRadix( fourth ); Util.intToStringMaxRadix( fifth )
}

/**
 * Adds the given tags, stores one key mapped to x, and emits the event; traced calls it with the
 * key StartTime.
 */
internal fun EventLogger.LogBuilder.addTimestampAndEnd( tags: Array<out QualifiedName>, x: Long, key: String ) { addTags( *tags ); putAllData( mapOf( key to x ) ); emit() }

/**
 * Map + keeps the keys of both maps, and x's value wins on a duplicate key; then the event is
 * emitted.
 */
internal fun EventLogger.LogBuilder.addMergedAttributesAndEnd( attributes: Map<String, Any?>, x: Map<String, Any?>) { putAllData( attributes + x ); emit() }

internal fun Format.Builder.outputFormat( trackOutput: TrackOutput ) { trackOutput.format(build()) }

/**
 * Returns 1 to 5 unchanged; any other value throws NullPointerException.
 */
internal val Int.actionCode: Int get() {
    return when ( this ) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> throw NullPointerException()
    }
}
/**
 * Codes 1 to 20 map to snake_case names, e.g. 6 gives "mute"; other codes throw
 * NullPointerException.
 */
internal val Int.actionName: String get() {
    return when ( this ) {
        1 -> "track"
        2 -> "open"
        3 -> "notify_open"
        4 -> "skip"
        5 -> "close"
        6 -> "mute"
        7 -> "unmute"
        8 -> "repeat"
        9 -> "show"
        10 -> "hide"
        11 -> "progress"
        12 -> "schedule"
        13 -> "start"
        14 -> "lock_visibility"
        15 -> "unlock_visibility"
        16 -> "simulate_click"
        17 -> "open_privacy_sheet"
        18 -> "toggle_state_groups"
        19 -> "expand"
        20 -> "collapse"
        else -> throw NullPointerException()
    }
}

/**
 * Uses the same codes as actionName in CamelCase, e.g. 7 gives "UnMute"; unknown codes give the
 * string "null" instead of throwing.
 */
internal val Int.actionLabel: String get() {
    return when ( this ) {
        1 -> "Track"
        2 -> "Open"
        3 -> "NotifyOpen"
        4 -> "Skip"
        5 -> "Close"
        6 -> "Mute"
        7 -> "UnMute"
        8 -> "Repeat"
        9 -> "Show"
        10 -> "Hide"
        11 -> "Progress"
        12 -> "Schedule"
        13 -> "Start"
        14 -> "LockVisibility"
        15 -> "UnlockVisibility"
        16 -> "SimulateClick"
        17 -> "OpenPrivacySheet"
        18 -> "ToggleStateGroups"
        19 -> "Expand"
        20 -> "Collapse"
        else -> "null"
    }
}

/**
 * The Int goes to the StringBuilder(int) constructor, which takes it as the initial capacity, not
 * as content, so the result equals args; e.g. 5.buildString("ab") returns "ab".
 */
internal fun Int.buildString( args: String ): String { return java.lang.StringBuilder( this ).append( args ).toString() }

/**
 * Unknown levels give the string "null".
 */
internal val Int.levelName: String get() {
    return when ( this ) {
        1 -> "debug"
        2 -> "info"
        3 -> "warning"
        4 -> "error"
        5 -> "none"
        else -> "null"
    }
}

/**
 * tag is the log tag, and the message is this followed by suffix.
 */
internal fun String.logWarningWithTag( suffix: String, tag: String ): Unit { Log.w( tag, StringBuilder( this ).append( suffix ).toString() ) }

/**
 * tag is the log tag, and the message is message followed by the number; e.g. "code " and 42
 * give "code 42".
 */
internal fun Int.logWarningCode( message: String, tag: String ): Unit { Log.w( tag, StringBuilder( message ).append( this ).toString() ) }
