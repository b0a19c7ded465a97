/*
 * What the user-tracking providers share: the SDK's preference store.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.PreferenceStore

class ProviderDependencies(val preferenceStore: PreferenceStore)
