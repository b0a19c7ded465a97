/*
 * Stand-in for the Open Measurement SDK's VerificationScriptResource (OM SDK Android library, not
 * available to this build): one verification vendor's script URL, with its vendor key and
 * parameters when the ad gives them.
 */
package com.iab.omid.library.adjoeio.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String verificationParameters) {
        if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null
                || verificationParameters == null || verificationParameters.isEmpty()) {
            throw new IllegalArgumentException("Vendor key, URL and parameters are required");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        if (resourceUrl == null) {
            throw new IllegalArgumentException("URL is required");
        }
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
