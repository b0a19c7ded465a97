/*
 * Gives out one stable mref string: the first call makes a random UUID and saves it in the
 * preference store, and later calls read that same stored value back.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.acm.db.KeyValueStore
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MrefProvider(
    private val database: KeyValueStore,
    private val dependencies: ProviderDependencies
) {
    /**
     * Serializes the read-then-write, so two concurrent first calls cannot each create and store a
     * different UUID.
     */
    private val mutex = Mutex()

    // Returns the stored mref, or creates a random UUID and persists it on first use.
    internal suspend fun loadOrCreateMref(): String =
        mutex.withLock {
            // Only a null read leads to a new UUID, so this code never overwrites a stored mref.
            dependencies.preferenceStore.getString("com.moloco.sdk.mref")
                ?: UUID.randomUUID().toString().also { mref ->
                    dependencies.preferenceStore.putString("com.moloco.sdk.mref", mref)
                }
        }
}
