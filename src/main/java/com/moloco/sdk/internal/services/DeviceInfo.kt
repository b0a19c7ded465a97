/*
 * The device as requests describe it: maker, model and hardware name.
 */
package com.moloco.sdk.internal.services

class DeviceInfo(@JvmField val make: String, @JvmField val model: String, @JvmField val hardwareVersion: String)
