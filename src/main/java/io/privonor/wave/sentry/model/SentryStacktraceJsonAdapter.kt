/*
 * Reads and writes a SentryStacktrace as a JSON object whose only key, "frames", holds a list of
 * stack frames. Reading skips unknown keys. When "frames" is present it uses the plain
 * constructor. When it is absent, a default-argument constructor found by reflection and cached in
 * constructorCache lets frames fall back to its declared empty list. Writing always emits
 * "frames", even when the list is empty.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SentryStacktraceJsonAdapter(moshi: Moshi) : JsonAdapter<SentryStacktrace>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "frames")

  /**
   * Built from the parameterized type List<StackFrame>, so each element is read and written by the
   * adapter Moshi provides for StackFrame.
   */
  private val framesAdapter: JsonAdapter<List<SentryStacktrace.StackFrame>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SentryStacktrace.StackFrame::class.java), emptySet(), "frames")

  @Volatile
  private var constructorCache: Constructor<SentryStacktrace>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("SentryStacktrace").append(')')
  }

  override fun fromJson(reader: JsonReader): SentryStacktrace {
    var frames: List<SentryStacktrace.StackFrame>? = null
    // Bit 0 is cleared when "frames" is read. A JSON null there throws unexpectedNull instead of
    // clearing it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          frames = framesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("frames", "frames", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"frames":[]} gives 0xFFFFFFFE and takes this path. {} leaves mask0 at -1, so the
    // constructor below receives a null list with bit 0 set and substitutes emptyList().
    if (mask0 == 0xFFFFFFFE.toInt()) return SentryStacktrace(
      frames = frames as List<SentryStacktrace.StackFrame>
    )
    val localConstructor = constructorCache
    val constructor: Constructor<SentryStacktrace> = localConstructor
        ?: SentryStacktrace::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@SentryStacktraceJsonAdapter.constructorCache = this
      }
    return constructor.newInstance(
      frames,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryStacktrace?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frames")
    framesAdapter.toJson(writer, value.frames)
    writer.endObject()
  }
}
