/*
 * The ad template renderer's error templates, in nine groups; each template is known by its key,
 * which is its group and name (as "ErrorGroupK.C").
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

interface ErrorTemplate {
    val key: String
}

enum class ErrorGroupA : ErrorTemplate { A; override val key get() = "ErrorGroupA.$name" }

enum class ErrorGroupB : ErrorTemplate { A, B, C, D, E; override val key get() = "ErrorGroupB.$name" }

enum class ErrorGroupC : ErrorTemplate { A, B, C; override val key get() = "ErrorGroupC.$name" }

enum class ErrorGroupD : ErrorTemplate { A; override val key get() = "ErrorGroupD.$name" }

enum class ErrorGroupE : ErrorTemplate { A; override val key get() = "ErrorGroupE.$name" }

enum class ErrorGroupF : ErrorTemplate { A, B, C; override val key get() = "ErrorGroupF.$name" }

enum class ErrorGroupI : ErrorTemplate { A, B; override val key get() = "ErrorGroupI.$name" }

enum class ErrorGroupJ : ErrorTemplate { A; override val key get() = "ErrorGroupJ.$name" }

enum class ErrorGroupK : ErrorTemplate { A, B, C, D, E, F, G; override val key get() = "ErrorGroupK.$name" }
