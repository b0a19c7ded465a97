/*
 * Models fatal VAST processing errors, each tied to the VastErrorCode for its failure. The fixed
 * cases are singletons with a fixed message. The two class cases carry the throwable that caused
 * them. Callers can read errorCode from any instance, and match the singletons by identity.
 */
package io.privonor.wave

/**
 * Represents a fatal VAST error with an associated [errorCode].
 * The nested subclasses model the specific errors raised while processing a VAST response.
 *
 * @property errorCode The standardized VAST error code associated with this error.
 * @param message Explanatory message describing the cause of the error.
 * @param cause Optional throwable that was the original cause, if any.
 */
open class VastError(
    val errorCode: VastErrorCode = VastErrorCode.UNDEFINED_VAST_ERROR,
    message: String = "Invalid Vast",
    cause: Throwable? = null,
) : AdException(message, cause) {

    /**
     * As an object, this is a single shared exception instance, so its stack trace is the one
     * recorded when it was first created, not where it is later thrown.
     */
    object NoLinearCreativeError : VastError(
        VastErrorCode.EXPECTED_DIFFERENT_LINEARITY,
        "No <Linear> creative found in InLine response."
    )

    object MediaFileNotFoundError : VastError(
        VastErrorCode.MEDIA_FILE_NOT_FOUND,
        "Media file could not be found.",
    )

    object NoInlineAdError : VastError(
        VastErrorCode.SCHEMA_VALIDATION_ERROR,
        "No Inline Ad Found"
    )

    object VastSchemaError : VastError(
        VastErrorCode.SCHEMA_VALIDATION_ERROR,
        "Vast Schema validation error"
    )

    object NoInlineAfterWrapperError : VastError(
        VastErrorCode.NO_AD_RESPONSE_AFTER_WRAPPER,
        "No InLine response after one or more Wrappers.",
    )

    object CompanionDisplayError : VastError(
        VastErrorCode.COMPANION_DISPLAY_ERROR,
        "Unable to display required Companion.",
    )

    object WrapperLimitError : VastError(
        VastErrorCode.WRAPPER_LIMIT_REACHED,
        "Wrapper limit reached.",
    )

    /**
     * No dedicated code is used, so this case reports the same code as the base class default.
     */
    object AdPodsNotSupportedError : VastError(
        VastErrorCode.UNDEFINED_VAST_ERROR,
        "Ad Pods are not supported.",
    )

    object UnsupportedAdTypeError : VastError(
        VastErrorCode.UNEXPECTED_AD_TYPE,
        "Unsupported adType.",
    )

    object MediaFileDurationError : VastError(
        VastErrorCode.EXPECTED_DIFFERENT_DURATION,
        "Media file duration is zero.",
    )

    /**
     * Overriding cause makes the non-null cause type visible to callers; the same value is also
     * passed to the base class.
     */
    class WrapperTimeoutError(
        override val cause: Throwable?
    ) : VastError(
        VastErrorCode.WRAPPER_TIMEOUT,
        "Request for Wrapper VAST URI failed or timed out.",
        cause
    )

    /**
     * Used when the VAST XML cannot be parsed; the parser's exception is kept as cause.
     */
    class InvalidVastXmlError(
        override val cause: Throwable?
    ) : VastError(
        VastErrorCode.XML_PARSING_ERROR,
        "Invalid VAST XML.",
        cause
    )
}
