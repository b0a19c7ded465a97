/*
 * Performs elliptic-curve key agreement, HMAC-based key derivation and GCM authenticated
 * encryption on raw byte arrays. Key material travels as fixed-size bytes: generateKeyPair yields
 * a 32-byte private scalar and a 65-byte uncompressed public point, deriveSharedSecret combines
 * one side's private bytes with the peer's public bytes into a 32-byte secret, deriveKey turns
 * that secret into key bytes, and encrypt and decrypt take a 32-byte key with a 12-byte iv.
 * Invalid sizes and security exceptions make these methods return null instead of throwing, so
 * every caller must check for null. The only shared instance state is secureRandom.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.inmobi.media.Fi$$ExternalSyntheticLambda0;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import yads.d0$$ExternalSyntheticLambda0;
import yads.g0$$ExternalSyntheticLambda0;

public final class EcCrypto {

    /**
     * Algorithm and curve names are set once in the static block; the same ecAlgorithm string must
     * serve KeyPairGenerator and KeyFactory, because deriveSharedSecret and decodePublicKey use
     * both.
     */
    public static final String ecAlgorithm;
    public static final String ecdhAlgorithm;
    public static final String hmacAlgorithm;
    public static final String aesGcmTransformation;
    public static final String curveName;
    /**
     * The ASCII bytes of the decoded strings; deriveKey takes its salt and info as arguments and
     * does not read these fields itself.
     */
    public static final byte[] saltBytes;
    public static final byte[] infoBytes;

    /**
     * Source of randomness for generateKeyPair only.
     */
    public final SecureRandom secureRandom = new SecureRandom();

    static {
        ecAlgorithm = StringFog.decrypt("", "");
        ecdhAlgorithm = StringFog.decrypt("", "");
        hmacAlgorithm = StringFog.decrypt("", "");
        aesGcmTransformation = StringFog.decrypt("", "");
        curveName = StringFog.decrypt("", "");
        saltBytes = StringFog.decrypt("", "").getBytes(StandardCharsets.US_ASCII);
        infoBytes =
                StringFog.decrypt(
                                "",
                                "")
                        .getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Accepts a 32-byte big-endian private scalar and a 65-byte uncompressed public point (0x04,
     * then X, then Y).
     */
    public final byte[] deriveSharedSecret(byte[] privateKey, byte[] publicKey) {
        if (privateKey.length != 32) {
            Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), privateKey.length);
            return null;
        }
        if (publicKey.length != 65) {
            Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), publicKey.length);
            return null;
        }
        if (publicKey[0] != 0x04) {
            g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
            return null;
        }

        try {
            // A throwaway key pair is generated only to obtain the curve's ECParameterSpec, which
            // the private and public key specs below need.
            KeyPairGenerator paramsGenerator = KeyPairGenerator.getInstance(ecAlgorithm);
            paramsGenerator.initialize(new ECGenParameterSpec(curveName));
            ECPublicKey params = (ECPublicKey) paramsGenerator.generateKeyPair().getPublic();
            ECParameterSpec ecSpec = params.getParams();

            // Signum 1 makes the bytes read as unsigned, so a leading byte such as 0x80 does not
            // produce a negative scalar.
            BigInteger d = new BigInteger(1, privateKey);
            ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(d, ecSpec);
            KeyFactory keyFactory = KeyFactory.getInstance(ecAlgorithm);
            ECPrivateKey ourPrivate = (ECPrivateKey) keyFactory.generatePrivate(privateKeySpec);

            // The length and prefix checks above already hold here, so decodePublicKey will not
            // take its null path.
            ECPublicKey theirPublic = decodePublicKey(publicKey, ecSpec);

            KeyAgreement keyAgreement = KeyAgreement.getInstance(ecdhAlgorithm);
            keyAgreement.init(ourPrivate);
            keyAgreement.doPhase(theirPublic, true);
            byte[] sharedSecret = keyAgreement.generateSecret();

            // Normalize the agreed secret to exactly 32 bytes.
            if (sharedSecret.length == 32) return sharedSecret;
            // A secret shorter than 32 bytes is left-padded with zeros; for example, a 31-byte
            // secret is copied to offsets 1 to 31 and byte 0 stays 0x00.
            if (sharedSecret.length < 32) {
                byte[] padded = new byte[32];
                System.arraycopy(
                        sharedSecret, 0, padded, 32 - sharedSecret.length, sharedSecret.length);
                return padded;
            }
            // A secret returned as a full uncompressed point keeps only its X coordinate, bytes 1
            // to 32.
            if (sharedSecret.length == 65 && sharedSecret[0] == 0x04) {
                return Arrays.copyOfRange(sharedSecret, 1, 33);
            }
            // Any other length keeps the last 32 bytes, which drops high-order bytes.
            return Arrays.copyOfRange(sharedSecret, sharedSecret.length - 32, sharedSecret.length);
        } catch (GeneralSecurityException e) {
            d0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /** HMAC extract with {@code salt}, then a single expand block over {@code info}. */
    public final byte[] deriveKey(byte[] sharedSecret, byte[] salt, byte[] info) {
        try {
            // The extract step keys HMAC with the salt and hashes the secret to get the
            // pseudorandom key.
            Mac extractMac = Mac.getInstance(hmacAlgorithm);
            extractMac.init(new SecretKeySpec(salt, hmacAlgorithm));
            byte[] prk = extractMac.doFinal(sharedSecret);
            // The expand step appends counter byte 0x01 to info, so the result is one HMAC block
            // and its length is the HMAC output length, whatever the caller needs.
            byte[] infoWithCounter = new byte[info.length + 1];
            System.arraycopy(info, 0, infoWithCounter, 0, info.length);
            infoWithCounter[info.length] = 0x01;
            Mac expandMac = Mac.getInstance(hmacAlgorithm);
            expandMac.init(new SecretKeySpec(prk, hmacAlgorithm));
            return expandMac.doFinal(infoWithCounter);
        } catch (GeneralSecurityException e) {
            d0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    public final byte[] decrypt(byte[] key, byte[] iv, byte[] data, byte[] aad) {
        if (key.length != 32) {
            Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), key.length);
            return null;
        }
        if (iv.length != 12) {
            Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), iv.length);
            return null;
        }
        // GCM appends a 16-byte tag (128 bits, per the GCMParameterSpec below), so shorter input
        // cannot hold even an empty ciphertext.
        if (data.length < 16) {
            g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(aesGcmTransformation);
            GCMParameterSpec paramSpec = new GCMParameterSpec(128, iv);
            cipher.init(
                    Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key, StringFog.decrypt("", "")),
                    paramSpec);
            // The AAD must be supplied before doFinal, and it must match what encrypt was given,
            // or tag verification fails.
            cipher.updateAAD(aad);
            // A tag mismatch throws AEADBadTagException, a GeneralSecurityException, so tampered
            // data or a wrong key, iv or AAD yields null.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            d0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /**
     * GCM needs a fresh iv for each encryption under the same key.
     */
    public final EncryptedData encrypt(byte[] key, byte[] iv, byte[] incoming, byte[] aad) {
        if (key.length != 32) {
            Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), key.length);
            return null;
        }
        if (iv.length != 12) {
            Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), iv.length);
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(aesGcmTransformation);
            GCMParameterSpec paramSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, StringFog.decrypt("", "")), paramSpec);
            cipher.updateAAD(aad);
            // The bytes passed to EncryptedData are the ciphertext followed by the 16-byte tag,
            // which is the layout decrypt expects.
            return new EncryptedData(cipher.doFinal(incoming));
        } catch (GeneralSecurityException e) {
            d0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    public final KeyPairBytes generateKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ecAlgorithm);
            keyPairGenerator.initialize(new ECGenParameterSpec(curveName), secureRandom);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
            ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
            // The scalar and both coordinates are forced to 32 bytes so the public key is exactly
            // 65 bytes.
            byte[] privateKeyBytes = toFixed32Bytes(privateKey.getS());
            ECPoint point = publicKey.getW();
            byte[] x = toFixed32Bytes(point.getAffineX());
            byte[] y = toFixed32Bytes(point.getAffineY());
            // Uncompressed point encoding: 0x04 || X || Y
            byte[] publicKeyBytes = new byte[65];
            publicKeyBytes[0] = 0x04;
            System.arraycopy(x, 0, publicKeyBytes, 1, 32);
            System.arraycopy(y, 0, publicKeyBytes, 33, 32);
            return new KeyPairBytes(privateKeyBytes, publicKeyBytes);
        } catch (GeneralSecurityException e) {
            d0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    public static ECPublicKey decodePublicKey(byte[] publicKeyBytes, ECParameterSpec ecSpec)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Only the uncompressed form is handled; a compressed 33-byte point returns null.
        if (publicKeyBytes.length != 65 || publicKeyBytes[0] != 0x04) {
            g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
            return null;
        }
        // Bytes 1 to 32 hold X and bytes 33 to 64 hold Y, both read as unsigned big-endian.
        BigInteger x = new BigInteger(1, Arrays.copyOfRange(publicKeyBytes, 1, 33));
        BigInteger y = new BigInteger(1, Arrays.copyOfRange(publicKeyBytes, 33, 65));
        ECPoint w = new ECPoint(x, y);
        ECPublicKeySpec pubSpec = new ECPublicKeySpec(w, ecSpec);
        return (ECPublicKey) KeyFactory.getInstance(ecAlgorithm).generatePublic(pubSpec);
    }

    public static byte[] toFixed32Bytes(BigInteger value) {
        // toByteArray is signed two's complement, so its length varies with the value.
        byte[] bytes = value.toByteArray();
        if (bytes.length == 32) return bytes;
        // A value whose top bit is set gives 33 bytes with a leading 0x00 sign byte, and keeping
        // the last 32 drops that byte.
        if (bytes.length > 32) return Arrays.copyOfRange(bytes, bytes.length - 32, bytes.length);
        byte[] result = new byte[32];
        // A small value, for example 30 bytes long, is right-aligned with two zero bytes in front.
        System.arraycopy(bytes, 0, result, 32 - bytes.length, bytes.length);
        return result;
    }
}
