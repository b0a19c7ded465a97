/*
 * View binding for the license screen, whose root is a FrameLayout holding one WebView. inflate
 * builds the layout without attaching it, optionally adds it to the parent and then binds the
 * inflated view.
 */
package io.privonor.wave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;


import yads.gg1$$ExternalSyntheticLambda5;

public final class LicenseBinding {
    public final WebView licenseWebView;
    private final FrameLayout rootView;

    private LicenseBinding(FrameLayout frameLayout, WebView webView) {
        this.rootView = frameLayout;
        this.licenseWebView = webView;
    }

    public static LicenseBinding bind(View view) {
        WebView webView = (WebView) view.findViewById(R.id.license_webview);
        if (webView != null) {
            // The cast assumes the bound view is the layout's FrameLayout root; any other view
            // type throws ClassCastException.
            return new LicenseBinding((FrameLayout) view, webView);
        }
        // Reports the resource name of the missing id, after which null is returned.
        gg1$$ExternalSyntheticLambda5.m$1("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.license_webview)));
        return null;
    }

    public View getRoot() {
        return this.rootView;
    }

    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    public static LicenseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LicenseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_license, viewGroup, false);
        // With attach true the parent must be non-null; the one-argument overload passes null and
        // false, so it never touches a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
