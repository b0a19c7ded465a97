package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

// A CoroutineContext.Key that uniquely identifies a mutex instance.
internal data class ReentrantMutexContextKey(val mutex: Mutex) : CoroutineContext.Key<CoroutineContext.Element>
