/*
 * Reads and writes a SentryStacktrace.StackFrame as a JSON object with the keys function, module,
 * abs_path, filename, lineno and in_app. function, module and lineno are required. abs_path and
 * filename may be null, and filename and in_app fall back to their declared defaults when missing.
 * fromJson records in a bitmask which defaultable keys appeared, then calls the plain constructor
 * or a cached reflective default-argument constructor. toJson writes all six keys in a fixed
 * order.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SentryStacktrace_StackFrameJsonAdapter(moshi: Moshi) : JsonAdapter<SentryStacktrace.StackFrame>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "function", "module", "abs_path", "filename", "lineno", "in_app")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "function")

  /**
   * Unlike stringAdapter, this one lets a JSON null through, so abs_path and filename may be null
   * or absent without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "absolutePath")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "lineNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "inApp")

  @Volatile
  private var constructorCache: Constructor<SentryStacktrace.StackFrame>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append('(').append("SentryStacktrace.StackFrame").append(')')
  }

  override fun fromJson(reader: JsonReader): SentryStacktrace.StackFrame {
    var function: String? = null
    var module: String? = null
    var absolutePath: String? = null
    var filename: String? = null
    var lineNumber: Int? = null
    // Starts as false, not null, because the reflective constructor takes a primitive boolean.
    // When in_app is absent this placeholder is ignored, since bit 5 stays set.
    var inApp: Boolean? = false
    // Only filename (bit 3, cleared with 0xFFFFFFF7) and in_app (bit 5, cleared with 0xFFFFFFDF)
    // have defaults, so only they touch the mask. Required keys are checked after the loop
    // instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key throws unexpectedNull here, a key that never appears
          // throws missingProperty after the loop, and a repeated key keeps its last value.
          function = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("function", "function", reader)
        }
        1 -> {
          module = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("module", "module", reader)
        }
        2 -> {
          absolutePath = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          filename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          lineNumber = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lineNumber", "lineno", reader)
        }
        5 -> {
          inApp = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inApp", "in_app", reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both defaultable keys present the mask is 0xFFFFFFD7, meaning bits 3 and 5 are cleared.
    // If filename is missing but in_app is given, mask0 is 0xFFFFFFDF, so this check fails and the
    // reflective constructor sets filename to absolutePath.
    if (mask0 == 0xFFFFFFD7.toInt()) return SentryStacktrace.StackFrame(
      function = function ?: throw Util.missingProperty("function", "function", reader),
      module = module ?: throw Util.missingProperty("module", "module", reader),
      absolutePath = absolutePath,
      filename = filename,
      lineNumber = lineNumber ?: throw Util.missingProperty("lineNumber", "lineno", reader),
      inApp = inApp as Boolean
    )
    val localConstructor = constructorCache
    // The looked-up signature is the six fields in declaration order, then the int mask, then a
    // marker argument that is passed as null.
    val constructor: Constructor<SentryStacktrace.StackFrame> = localConstructor ?:
        SentryStacktrace.StackFrame::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@SentryStacktrace_StackFrameJsonAdapter.constructorCache = this
      }
    // Required keys are checked before the constructor is invoked, so a missing one raises
    // missingProperty naming its JSON key.
    return constructor.newInstance(
      function ?: throw Util.missingProperty("function", "function", reader),
      module ?: throw Util.missingProperty("module", "module", reader),
      absolutePath,
      filename,
      lineNumber ?: throw Util.missingProperty("lineNumber", "lineno", reader),
      inApp,
      mask0,
      null
    )
  }

  /**
   * Keys are written in declaration order. absolutePath and filename go through the nullable
   * adapter because they may be null.
   */
  override fun toJson(writer: JsonWriter, value: SentryStacktrace.StackFrame?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("function")
    stringAdapter.toJson(writer, value.function)
    writer.name("module")
    stringAdapter.toJson(writer, value.module)
    writer.name("abs_path")
    nullableStringAdapter.toJson(writer, value.absolutePath)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value.filename)
    writer.name("lineno")
    intAdapter.toJson(writer, value.lineNumber)
    writer.name("in_app")
    booleanAdapter.toJson(writer, value.inApp)
    writer.endObject()
  }
}
