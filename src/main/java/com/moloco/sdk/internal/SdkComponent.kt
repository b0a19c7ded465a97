/*
 * The SDK's component graph, shared through SingletonLocator once built.
 */
package com.moloco.sdk.internal

interface SdkComponent
