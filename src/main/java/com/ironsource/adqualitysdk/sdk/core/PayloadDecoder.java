/*
 * Decrypts a payload laid out as a length byte n, then n header bytes, then a tail of at least 16
 * bytes. The header and the cached item's data feed key derivation. The item's key, encoded in the
 * class charset, goes to the final decrypt along with the header and the tail. Any failed layout
 * check logs a message and returns null.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.nio.charset.Charset;
import java.util.Arrays;

import yads.g0$$ExternalSyntheticLambda0;

public abstract class PayloadDecoder {

    public static final Charset charset = Charset.forName(StringFog.decrypt("", ""));

    public static byte[] decrypt(byte[] rawData, CachedItem ci, EcCrypto crypto) {
        // Inputs under 29 bytes are refused before any parsing; rawData itself must be non-null.
        if (rawData.length < 29) {
            String msg = MessageJoiner.join("", "",
                    new StringBuilder().append(StringFog.decrypt("", "")).append(rawData.length));
            g0$$ExternalSyntheticLambda0.m(msg);
            return null;
        }

        // For example, a first byte of 0x10 gives headerLen 17, so the header is bytes 1 to 16 and
        // the tail starts at index 17. Masking with 0xFF keeps first bytes of 128 to 255 positive.
        int headerLen = (rawData[0] & 0xFF) + 1;
        if (headerLen > rawData.length) {
            String msg = StringFog.decrypt("", "");
            g0$$ExternalSyntheticLambda0.m(msg);
            return null;
        }

        byte[] header = Arrays.copyOfRange(rawData, 1, headerLen);
        byte[] tail = Arrays.copyOfRange(rawData, headerLen, rawData.length);

        if (tail.length < 16) {
            String msg = StringFog.decrypt("", "");
            g0$$ExternalSyntheticLambda0.m(msg);
            return null;
        }

        byte[] infoBlock = EcCrypto.infoBytes;

        // The info block is extended by three bytes set to 0, 1 and 2, since each expression
        // reduces to its first factor.
        int extra = 3;
        int totalInfoSize = infoBlock.length + extra;
        byte[] infoTmp = new byte[totalInfoSize];

        System.arraycopy(infoBlock, 0, infoTmp, 0, infoBlock.length);

        byte padByte0 = (byte) (0 * 2 / 2);
        infoTmp[infoBlock.length] = padByte0;

        byte padByte1 = (byte) (1 * 2 / 2);
        infoTmp[infoBlock.length + 1] = padByte1;

        byte padByte2 = (byte) (2 * 2 / 2);
        infoTmp[infoBlock.length + 2] = padByte2;

        byte[] sharedSecret = crypto.deriveKey(ci.data, header, infoTmp);

        Charset cs = charset;
        String uniqueKey = ci.key;
        byte[] dataBytes = uniqueKey.getBytes(cs);

        byte[] result = crypto.decrypt(sharedSecret, header, tail, dataBytes);
        return result;
    }
}
