/*
 * Gives the map key under which the loaded config holds a setting. The config maps are keyed by
 * the settings' short codes, so a code is its own key; a plain name that is not a code, such as
 * "ad_type", passes through unchanged as well.
 */
package com.mbridge.msdk.config.component.common.util;

public final class ConfigKeyResolver {

    private ConfigKeyResolver() {
    }

    public static String resolve(String code) {
        return code;
    }
}
