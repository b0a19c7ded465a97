/*
 * Encrypts and decrypts strings with a symmetric key derived from packageName, gaid and appSetId,
 * and exchanges ciphertext as Base64 text. The constructor derives the key, falling back to a
 * digest of the same text, then builds one encrypt and one decrypt Cipher that share a fixed IV.
 * encrypt puts PREFIX in front of the value, and decrypt checks for it and strips it. Both methods
 * are synchronized because they reuse the shared Cipher objects, and both rebuild the ciphers
 * after a crypto failure.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class StringCipher {

    public static final String CHARSET;
    public static final String TRANSFORMATION;
    public static final String PREFIX;
    public static final byte[] IV;

    static {
        StringFog.decrypt("", "");
        CHARSET = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        TRANSFORMATION = StringFog.decrypt("", "");
        PREFIX = StringFog.decrypt("", "");
        IV = new byte[]{};
    }

    /**
     * The key is fixed for the instance's lifetime, while the two ciphers are replaced whenever
     * initCiphers runs.
     */
    public final SecretKeySpec secretKey;
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public StringCipher(final byte[] salt, final String packageName, final String gaid,
                 final String appSetId) {
        byte[] oldKey;
        try {
            final SecretKeyFactory keyFactory =
                    SecretKeyFactory.getInstance(StringFog.decrypt("", ""));
            // The three inputs are joined with no separator and stretched with the salt over 1024
            // iterations into a 256-bit key.
            final KeySpec keySpec = new PBEKeySpec((packageName + gaid + appSetId).toCharArray(), salt, 1024, 256);
            SecretKey tmpKey = keyFactory.generateSecret(keySpec);
            oldKey = tmpKey.getEncoded();

        } catch (GeneralSecurityException e) {
            Log2.error(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            try {
                // fall back to a plain digest of the key material
                final MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decrypt("",""));
                char[] chars = (packageName + gaid + appSetId).toCharArray();
                // Each char is cast to a byte, so only its low 8 bits enter the digest, and the
                // key length becomes the digest's output length.
                for (char aChar : chars) {
                    messageDigest.update((byte) aChar);
                }
                oldKey = messageDigest.digest();
            }catch (NoSuchAlgorithmException e2){
                // If the digest is also unavailable, construction fails and no instance exists.
                throw new RuntimeException(StringFog.decrypt("", ""), e2);
            }
        }

        secretKey = new SecretKeySpec(oldKey, StringFog.decrypt("", ""));
        // The ciphers must exist before encrypt or decrypt can run, so the constructor builds them
        // last.
        initCiphers();
    }

    public final synchronized String encrypt(final String value) {
        // Null or empty input is returned unchanged. encrypt("") gives "", but decrypt("") gives
        // null.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // NO_WRAP yields a single line; decrypt's DEFAULT flag also reads that form.
            return android.util.Base64.encodeToString(encryptCipher.doFinal((PREFIX + value).getBytes(CHARSET)), android.util.Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // The ciphers are rebuilt so the next call starts fresh, and the error is rethrown
            // unchecked.
            initCiphers();
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        } catch (GeneralSecurityException e) {
            initCiphers();
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    public final synchronized String decrypt(final String encrypted) throws CipherDecryptException {
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }

        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here.
            final byte[] input = android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT);
            final String result = new String(decryptCipher.doFinal(input), CHARSET);

            // PREFIX must sit at index 0. If the plaintext is PREFIX followed by abc, the result
            // is abc; otherwise the call throws with the input attached.
            if (result.indexOf(PREFIX) == 0) {
                return result.substring(PREFIX.length(), result.length());

            } else {
                throw new CipherDecryptException(StringFog.decrypt("", "")
                        + encrypted);
            }
        } catch (javax.crypto.AEADBadTagException e) {
            // AEADBadTagException is a BadPaddingException, so it must be caught first. This case,
            // block-size errors and padding errors all rebuild the ciphers and throw a checked
            // CipherDecryptException that carries the cause message and the input.
            initCiphers();
            throw new CipherDecryptException(
                    MessageFormatter.format("", "",
                            new StringBuilder().append(e.getMessage()), encrypted));
        } catch (IllegalBlockSizeException e) {
            initCiphers();
            throw new CipherDecryptException(
                    MessageFormatter.format("", "",
                            new StringBuilder().append(e.getMessage()), encrypted));
        } catch (BadPaddingException e) {
            initCiphers();
            throw new CipherDecryptException(
                    MessageFormatter.format("", "",
                            new StringBuilder().append(e.getMessage()), encrypted));

        } catch (UnsupportedEncodingException e) {
            // An encoding failure leaves the ciphers as they are and is rethrown unchecked.
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    /**
     * Both ciphers use the same key and IV. The method is called by the constructor and after
     * failures inside the synchronized methods, and it is not itself synchronized.
     */
    public final void initCiphers() {
        try {
            encryptCipher = Cipher.getInstance(TRANSFORMATION);
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(IV));

            decryptCipher = Cipher.getInstance(TRANSFORMATION);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(IV));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }
}
