/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns the result as
 * lowercase hex. md5, sha1 and sha256 only choose the algorithm name.
 */
package io.privonor.wave;

import java.math.BigInteger;
import java.security.MessageDigest;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public abstract class HashUtils {
    public static final String digest(String str, String algorithm) {
        // Empty input is returned unchanged and is never hashed.
        if (str.length() == 0) {
            return str;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            instance.update(bytes);
            // Converting through BigInteger drops leading zero hex digits, so the result is
            // left-padded with zeros to two hex digits per digest byte.
            byte[] hash = instance.digest();
            return String.format("%0" + (hash.length * 2) + "x", new BigInteger(1, hash));
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, is reported and yields an empty
            // string instead of throwing.
            Logger2.INSTANCE.report(e, CollectionsKt.emptyList());
            return "";
        }
    }

    public static final String md5(String str) {
        return digest(str, "MD5");
    }

    public static final String sha1(String str) {
        return digest(str, "SHA-1");
    }

    public static final String sha256(String str) {
        return digest(str, "SHA-256");
    }
}
