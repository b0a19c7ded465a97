/*
 * Reads the app's own package name and version name from the package manager.
 */
package com.moloco.sdk.internal.services

import android.content.Context

class AppService(private val context: Context) {

    operator fun invoke(): AppInfo {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppInfo(context.packageName, info.versionName ?: "")
    }
}
