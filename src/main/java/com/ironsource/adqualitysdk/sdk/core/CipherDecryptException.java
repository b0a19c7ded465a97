/*
 * A stored string that could not be decrypted.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class CipherDecryptException extends Exception {
    public CipherDecryptException(String message) {
        super(message);
    }
}
