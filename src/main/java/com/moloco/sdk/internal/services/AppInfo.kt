/*
 * The app as requests describe it: its package name and version name.
 */
package com.moloco.sdk.internal.services

class AppInfo(@JvmField val appBundle: String, @JvmField val appVersion: String)
