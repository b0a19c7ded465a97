/*
 * The values of a native ad's prepared assets; a data asset holds a string value.
 */
package com.moloco.sdk.internal.publisher.nativead.model

class AssetValues {
    data class Data(val value: String?)
}
