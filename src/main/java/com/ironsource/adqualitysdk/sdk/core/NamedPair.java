/*
 * Pairs a non-blank key with a non-blank value, and compares two pairs by both strings. Its hash
 * and text form also include fixed constants that are the same for every instance.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import yads.g0$$ExternalSyntheticLambda0;

public final class NamedPair {
    public final String key;
    public final String value;

    public NamedPair(String name, String value) {
        // trim().isEmpty() also rejects strings of only spaces. If the helper returns normally,
        // "throw null" raises a NullPointerException, so construction never completes with a blank
        // field.
        if (name == null || name.trim().isEmpty()) {
            g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
            throw null;
        } else if (value == null || value.trim().isEmpty()) {
            g0$$ExternalSyntheticLambda0.m(StringFog.decrypt("", ""));
            throw null;
        } else {
            this.key = name;
            this.value = value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof accepts only NamedPair itself.
        if (!(obj instanceof NamedPair)) {
            return false;
        }
        NamedPair namedPair = (NamedPair) obj;
        return key.equals(namedPair.key) && value.equals(namedPair.value);
    }

    @Override
    public final int hashCode() {
        // The constants 2, 2 and Long.valueOf(300000L).hashCode() (which is 300000) are the same
        // for every instance. Only key and value make hashes differ, so equal pairs always hash
        // equally.
        return (((((((key.hashCode() * 31) + value.hashCode()) * 31) + 2) * 31) + 2) * 31) + Long.valueOf(300000L).hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        sb.append(key);
        sb.append('\'');
        sb.append(StringFog.decrypt("", ""));
        sb.append(value);
        sb.append('\'');
        sb.append(StringFog.decrypt("", ""));
        sb.append(2);
        sb.append(StringFog.decrypt("", ""));
        sb.append(2);
        return MessageFormatter2.format("", "", sb, "");
    }
}
