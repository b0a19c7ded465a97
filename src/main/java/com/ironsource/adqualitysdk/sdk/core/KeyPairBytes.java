/*
 * An EC key pair as bytes: the 32-byte private value and the 65-byte uncompressed public point.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class KeyPairBytes {
    public final byte[] privateKey;
    public final byte[] publicKey;

    public KeyPairBytes(byte[] privateKey, byte[] publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
