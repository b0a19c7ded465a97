/*
 * AES-GCM output: the cipher text followed by its tag.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class EncryptedData {
    public final byte[] data;

    public EncryptedData(byte[] data) {
        this.data = data;
    }
}
