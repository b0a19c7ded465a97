/*
 * Stand-in for StringFog, the string hider the SDK was built with (a foreign tool's class placed in
 * the SDK's package). Every call in the tree passes blanked data and key, and the key material is
 * not in the tree: this decodes nothing and hands the data back as it came.
 */
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
