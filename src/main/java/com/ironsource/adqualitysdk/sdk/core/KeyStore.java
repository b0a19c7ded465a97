/*
 * Looks up the key stored under id 1 in a concurrent map and returns a fresh copy of its bytes, or
 * null when no key is stored.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.inmobi.media.Fi$$ExternalSyntheticLambda0;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyStore
{
  public final ConcurrentHashMap keys = new ConcurrentHashMap();
  
  public final byte[] getKeyBytes()
  {
    EcPublicKey cache = (EcPublicKey)this.keys.get(Integer.valueOf(1));
    byte[] property = null;
    byte[] keyBytes;
    
    if (cache != null)
    {
       keyBytes = cache.getBytes();
       // getBytes already returns a copy, and this second array is the one the caller receives.
       property = new byte[keyBytes.length];
       System.arraycopy(keyBytes, 0, property, 0, keyBytes.length);
    }
    else
    {
      // With no key stored, a helper is called with a message and 1, and null is returned.
      Fi$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""), 1);
    }

    return property;
  }
}
