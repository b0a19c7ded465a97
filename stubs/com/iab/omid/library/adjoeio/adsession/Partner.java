/*
 * Stand-in for the Open Measurement SDK's Partner (OM SDK Android library, not available to this
 * build): the integrating SDK's name and version, given to every ad session context.
 */
package com.iab.omid.library.adjoeio.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Partner name and version cannot be empty");
        }
        return new Partner(name, version);
    }
}
