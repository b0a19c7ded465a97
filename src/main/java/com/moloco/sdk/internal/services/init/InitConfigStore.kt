/*
 * Where the SDK keeps the init response's settings between launches.
 */
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences

class InitConfigStore(val preferences: SharedPreferences)
