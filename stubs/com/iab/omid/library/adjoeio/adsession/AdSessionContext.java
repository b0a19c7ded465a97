/*
 * Stand-in for the Open Measurement SDK's AdSessionContext (OM SDK Android library, not available
 * to this build): what a session measures, either an HTML creative in a WebView or a native view
 * with the OM service script and the verification scripts.
 */
package com.iab.omid.library.adjoeio.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSessionContext {
    private final Partner partner;
    private final WebView webView;
    private final String omidJsScriptContent;
    private final List<VerificationScriptResource> verificationScriptResources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String omidJsScriptContent,
                             List<VerificationScriptResource> verificationScriptResources,
                             String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources = verificationScriptResources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView,
                                                              String contentUrl, String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("Partner and WebView are required");
        }
        return new AdSessionContext(partner, webView, null,
                Collections.<VerificationScriptResource>emptyList(), contentUrl, customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
                                                                List<VerificationScriptResource> verificationScriptResources,
                                                                String contentUrl, String customReferenceData) {
        // Unlike the OM SDK, which rejects a customReferenceData longer than 256 characters, this
        // stub accepts it at any length, both here and in the HTML factory.
        if (partner == null || omidJsScriptContent == null || omidJsScriptContent.isEmpty()
                || verificationScriptResources == null) {
            throw new IllegalArgumentException("Partner, OM SDK JS and verification resources are required");
        }
        return new AdSessionContext(partner, null, omidJsScriptContent,
                Collections.unmodifiableList(new ArrayList<>(verificationScriptResources)),
                contentUrl, customReferenceData);
    }
}
