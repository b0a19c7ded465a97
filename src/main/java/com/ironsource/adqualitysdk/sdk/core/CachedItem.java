/*
 * Holds a key, a byte array and a timestamp, but identity rests on the key alone. Both equals and
 * hashCode use only key, so two items with the same key and different bytes or timestamps count as
 * equal in hash-based collections.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.compose.animation.core.AnimationState$$ExternalSyntheticOutline0;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CachedItem {

    public final byte[] data;
    public final String key;
    public final long timestamp;

    public CachedItem(String k, byte[] bytes, long ts) {
        key = k;
        data = bytes;
        timestamp = ts;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CachedItem)) {
            return false;
        }

        CachedItem other = (CachedItem) o;
        String myKey = key;
        String otherKeys = other.key;

        // A null key throws NullPointerException here and in hashCode, so every item needs a
        // non-null key.
        boolean same = myKey.equals(otherKeys);
        return same;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder strBuilder = new StringBuilder();

        String tokenLabel = StringFog.decrypt("", "");
        strBuilder.append(tokenLabel).append(key);
        strBuilder.append('\'');

        String oneLabel = StringFog.decrypt("", "");
        // The literal numbers 1 and 2 are appended instead of any field, so the data bytes do not
        // appear in the text; the helper is then given the timestamp and a closing brace to finish
        // it.
        strBuilder.append(oneLabel).append(1);

        String twoLabel = StringFog.decrypt("", "");
        strBuilder.append(twoLabel).append(2);

        String timestampLabel = StringFog.decrypt("", "");
        strBuilder.append(timestampLabel);

        return AnimationState$$ExternalSyntheticOutline0.m(strBuilder, timestamp, '}');
    }
}
