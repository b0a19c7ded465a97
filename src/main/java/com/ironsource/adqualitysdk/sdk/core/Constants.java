/*
 * The SDK core's log tag, and the unwrapping of an encrypted file answer (AES-GCM of the file with
 * the SDK's key: base64 cipher text, nonce and tag). Returns null when it can't be unwrapped.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.util.Base64;

public final class Constants {
    public static final String TAG = Constants.class.getSimpleName();

    private Constants() {
    }

    public static byte[] unwrap(String data, byte[] key, String nonce, String tag) {
        try {
            byte[] cipherText = Base64.decode(data, Base64.DEFAULT);
            byte[] tagBytes = Base64.decode(tag, Base64.DEFAULT);
            byte[] sealed = new byte[cipherText.length + tagBytes.length];
            System.arraycopy(cipherText, 0, sealed, 0, cipherText.length);
            System.arraycopy(tagBytes, 0, sealed, cipherText.length, tagBytes.length);
            return new EcCrypto().decrypt(key, Base64.decode(nonce, Base64.DEFAULT), sealed, new byte[0]);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
