/*
 * The ACM module's key-value store, handed to the components that keep user data.
 */
package com.moloco.sdk.acm.db

class KeyValueStore
