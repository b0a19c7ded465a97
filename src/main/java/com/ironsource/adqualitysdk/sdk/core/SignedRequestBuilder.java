/*
 * Produces the two byte forms of a signed request. buildJson puts a request id, an extra string, a
 * timestamp, the session value and the appInfo pair into JSON bytes in the JSON charset.
 * packEnvelope writes a binary envelope with a fixed header, the timestamp, the ekPublic key, a
 * token, a body and a signature. Both methods log and return null on failure instead of throwing.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

import yads.d0$$ExternalSyntheticLambda0;

public final class SignedRequestBuilder {

    public final KeyStore timeProvider;
    public final EcCrypto cipher;
    public static final Charset jsonCharset;
    public static final Charset headerCharset;
    public final NamedPair appInfo;

    public SignedRequestBuilder(EcCrypto crypto, KeyStore provider, NamedPair info) {
        super();
        cipher = crypto;
        timeProvider = provider;
        appInfo = info;
    }

    public final byte[] buildJson(String requestId, String extra, long timestamp, SessionInfo session) {
        try {
            // Any exception, including a JSON error or a null session, is caught and turned into a
            // null result.
            JSONObject json = IronSourceNetworkBridge.jsonObjectInit();

            String k1 = StringFog.decrypt("", "");
            json.put(k1, requestId);

            String k2 = StringFog.decrypt("", "");
            String name = appInfo.key;
            json.put(k2, name);

            String k3 = StringFog.decrypt("", "");
            String packageId = appInfo.value;
            json.put(k3, packageId);

            String k4 = StringFog.decrypt("", "");
            json.put(k4, extra);

            String k5 = StringFog.decrypt("", "");
            json.put(k5, timestamp);

            String k6 = StringFog.decrypt("", "");
            json.put(k6, session.getValue());

            String payload = json.toString();
            byte[] bytes = payload.getBytes(jsonCharset);
            return bytes;
        } catch (Exception ex) {
            String failMsg = StringFog.decrypt("", "");
            d0$$ExternalSyntheticLambda0.m(failMsg, ex);
            return null;
        }
    }

    static {
        // Both charsets are resolved once at class load; an unsupported name would make class
        // initialization fail.
        Charset utf8 = Charset.forName(StringFog.decrypt("", ""));
        jsonCharset = utf8;
        Charset asciiUs = Charset.forName(StringFog.decrypt("", ""));
        headerCharset = asciiUs;
    }

    public static byte[] packEnvelope(long ts, byte[] ekPublic,
                                      byte[] token, byte[] body,
                                      byte[] signature) {
        // ByteArrayOutputStream does not throw IOException, but DataOutputStream declares it, so
        // the catch is required.
        try {
            // This is only the buffer's initial capacity, so a wrong estimate costs a resize and
            // leaves the envelope unchanged.
            int computedSize = 20 + ekPublic.length + 2 + token.length + 4
                    + signature.length + body.length;

            ByteArrayOutputStream baos = new ByteArrayOutputStream(computedSize);
            DataOutputStream dos = new DataOutputStream(baos);

            String protoBanner = StringFog.decrypt("", "");
            byte[] protoBytes = protoBanner.getBytes(headerCharset);
            dos.write(protoBytes);
            dos.writeByte(1);

            int cipherSuite = 1;
            dos.writeShort(cipherSuite);

            dos.writeLong(ts);
            dos.writeByte(2);
            dos.writeByte(2);
            dos.writeByte(1);

            // ekPublic and token must be at most 255 bytes and body at most 65535 bytes, because
            // writeByte and writeShort keep only the low 8 and 16 bits of each length while every
            // byte of the content is still written.
            dos.writeByte(ekPublic.length);
            dos.write(ekPublic);

            dos.writeByte(token.length);
            dos.write(token);

            dos.writeShort(body.length);
            dos.write(body);

            dos.writeInt(signature.length);
            dos.write(signature);

            dos.flush();
            byte[] envelope = baos.toByteArray();
            return envelope;
        } catch (IOException e) {
            String errTag = StringFog.decrypt("", "");
            d0$$ExternalSyntheticLambda0.m(errTag, e);
            return null;
        }
    }
}
