/*
 * Stand-in for two file helpers of a merged class that com.moloco.sdk calls under the
 * io.ktor.http package (foreign names; ktor holds no such functions): delete a file,
 * and ask whether one exists without throwing.
 */
package io.ktor.http

import java.io.File

fun deleteFile(file: File) {
    file.delete()
}

fun existsSafely(file: File): Boolean = try {
    file.exists()
} catch (e: SecurityException) {
    false
}
