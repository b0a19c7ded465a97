/*
 * VAST error codes, each paired with the numeric code stored in value, to be reported for ad
 * parsing, wrapper, media file and companion failures. Constants are declared in groups, not in
 * numeric order: UNDEFINED_VAST_ERROR (900) comes before the 600 codes. Use getValue, not the
 * ordinal or the entry order, when a number or a sorted order is needed.
 */
package io.privonor.wave;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum representing the VAST (Video Ad Serving Template) error codes for ad playback and processing issues.
 *
 * Each error code has a specific integer representation that can be used for logging or reporting purposes.
 */
public enum VastErrorCode {
  /** XML parsing error. */
  XML_PARSING_ERROR(100),
  /** XML does not conform to the schema. */
  SCHEMA_VALIDATION_ERROR(101),

  /** The response contains an unexpected ad type. */
  UNEXPECTED_AD_TYPE(200),
  /** The ad has a different linearity than expected. */
  EXPECTED_DIFFERENT_LINEARITY(201),
  /** The ad has a different duration than expected. */
  EXPECTED_DIFFERENT_DURATION(202),

  // Wrapper specific errors

  /** The wrapper response timed out. */
  WRAPPER_TIMEOUT(301),
  /** The wrapper limit was reached. */
  WRAPPER_LIMIT_REACHED(302),
  /** No ad response was found after the wrapper. */
  NO_AD_RESPONSE_AFTER_WRAPPER(303),

  // Media File related errors

  /** No media file found. */
  MEDIA_FILE_NOT_FOUND(401),
  /** The media file could not be displayed. */
  MEDIA_FILE_DISPLAY_ERROR(405),

  /** Undefined VAST error. */
  UNDEFINED_VAST_ERROR(900),
  /** General companion error. */
  GENERAL_COMPANION_ERROR(600),
  /** The companion could not be displayed. */
  COMPANION_DISPLAY_ERROR(602);

  /**
   * Built once from values() when the class loads, so getEntries returns the same list in
   * declaration order on every call.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int value;

  VastErrorCode(int value) {
    this.value = value;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  /**
   * The stored code, for example 405 for MEDIA_FILE_DISPLAY_ERROR, which is not the same as its
   * ordinal of 9.
   */
  public final int getValue() {
    return value;
  }
}
