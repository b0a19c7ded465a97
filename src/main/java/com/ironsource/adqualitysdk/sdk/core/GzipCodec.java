package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import yads.i71$$ExternalSyntheticLambda9;

/**
 * Gzip compression and decompression helpers.
 */

public abstract class GzipCodec {

    /**
     * Decompresses the given gzip‑compressed byte array.
     *
     * @param content The gzip‑compressed data.
     * @return The decompressed data, or {@code null} if the size trailer is missing or too large.
     * @throws IOException If an I/O error occurs while decompressing the data.
     */
    public static byte[] decompress(final byte[] content) throws IOException {
        if (content.length == 0) {
            return content;
        }

        if (content.length < 4) {
            i71$$ExternalSyntheticLambda9.m$1(StringFog.decrypt("", ""));
            return null;
        }

        // Gzip trailer: uncompressed size as a little-endian 32-bit value.
        final int len = content.length;
        final long uncompressedSize =
                (content[len - 4] & 0xFFL)
                        | ((content[len - 3] & 0xFFL) << 8)
                        | ((content[len - 2] & 0xFFL) << 16)
                        | ((content[len - 1] & 0xFFL) << 24);

        if (uncompressedSize > 64 * 1024 * 1024) {
            i71$$ExternalSyntheticLambda9.m$1(MessageFormatter.format("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(uncompressedSize)));
            return null;
        }

        final int declaredSize = (int) uncompressedSize;

        try (GZIPInputStream input = new GZIPInputStream(new ByteArrayInputStream(content))) {

            byte[] out = new byte[declaredSize];
            int read = 0;
            while (read < declaredSize) {
                int r = input.read(out, read, declaredSize - read);
                if (r == -1) break;
                read += r;
            }

            if (read < declaredSize || input.read() != -1) {
                throw new IOException(StringFog.decrypt("", "") + read + StringFog.decrypt("", "") + declaredSize
                        + StringFog.decrypt("", ""));
            }

            return out;
        }
    }

    /**
     * Compresses the given byte array using GZIP.
     *
     * @param content The data to compress.
     * @return The compressed data.
     * @throws IOException If an I/O error occurs while compressing the data.
     */
    public static byte[] compress(final byte[] content) throws IOException {
        if (content.length == 0) {
            return content;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(content.length);
        try (GZIPOutputStream gzipStream = new GZIPOutputStream(baos)) {
            gzipStream.write(content);
            gzipStream.finish();
            return baos.toByteArray();
        }
    }
}
