/*
 * Facts about the SDK itself, which the renderers read.
 */
package com.moloco.sdk.internal

class SdkInfo
