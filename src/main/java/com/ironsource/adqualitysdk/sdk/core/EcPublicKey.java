/*
 * Holds a 65-byte uncompressed elliptic-curve point built from raw bytes or from a hex string, and
 * hands out copies so callers cannot alter the stored key. fromHex turns each pair of hex digits
 * into a byte and passes the result to the constructor, which checks the length and the leading
 * 0x04 byte.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

import yads.g0$$ExternalSyntheticLambda0;

public final class EcPublicKey
{
  public final byte[] bytes;
  
  public EcPublicKey(byte[] key)
  {
    // The length must be exactly 65: one prefix byte plus two 32-byte coordinates.
    int length = 65;
    if (key.length != length) {
      throw new IllegalArgumentException(StringFog.decrypt("", "") + Integer.valueOf(key.length));
    }
    // Uncompressed point prefix
    if (key[0] != 4) {
      g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
      throw null;
    }
    // A copy is stored, so later changes to the caller's array do not affect this key.
    this.bytes = Arrays.copyOf(key, key.length);
  }
  
  public static EcPublicKey fromHex(String keyHex)
  {
    // Either of two 2-character prefixes is dropped first. After that, an odd length cannot be
    // split into byte pairs.
    if ((keyHex.startsWith(StringFog.decrypt("", ""))) || (keyHex.startsWith(StringFog.decrypt("", ""))))
    {
      keyHex = keyHex.substring(2);
    }
    if (keyHex.length() % 2 != 0) {
      g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
      return null;
    }
    int keyLen = keyHex.length() / 2;
    byte[] data = new byte[keyLen];
    
    // Example: "04ab" gives bytes 0x04 and 0xAB (-85 as a signed byte). A pair that is not hex
    // makes parseInt throw NumberFormatException.
    for (int i = 0; i < keyLen; i++)
    {
      int start = i * 2;
      data[i] = ((byte)Integer.parseInt(keyHex.substring(start, start + 2), 16));
    }
    return new EcPublicKey(data);
  }
  
  @Override
  public final boolean equals(Object job)
  {
    if (this == job) {
      return true;
    }
    if (!(job instanceof EcPublicKey)) {
      return false;
    }
    EcPublicKey key = (EcPublicKey)job;
    return Arrays.equals(this.bytes, key.bytes);
  }
  
  @Override
  public final int hashCode()
  {
    // The hash is taken from the array contents, matching equals, which compares contents with
    // Arrays.equals.
    return 31 + Arrays.hashCode(this.bytes);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder
        .append(StringFog.decrypt("", "")).append("1")
        .append(StringFog.decrypt("", "")).append(Arrays.toString(this.bytes))
        .append("}");
    return builder.toString();
  }
  
  public final byte[] getBytes()
  {
    return Arrays.copyOf(this.bytes, this.bytes.length);
  }
}
