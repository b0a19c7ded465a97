/*
 * View binding for a layout whose root is a FrameLayout holding an info image and a logo image.
 * bind finds both images by ID. If either is absent, it fails with that ID's resource name.
 */
package io.privonor.wave;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import yads.gg1$$ExternalSyntheticLambda5;

public final class BindingInfoLogo {

    public final ImageView info;

    public final ImageView logo;

    private final FrameLayout rootLayout;

    private BindingInfoLogo(FrameLayout frameLayout, ImageView imageView, ImageView imageView2) {
        this.rootLayout = frameLayout;
        this.info = imageView;
        this.logo = imageView2;
    }

    public static BindingInfoLogo bind(View view) {
        int i = R.id.info;
        // The info image is looked up first, so when both are missing the error names info.
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.logo;
            ImageView imageView2 = (ImageView) view.findViewById(i);
            if (imageView2 != null) {
                // The given view is cast to FrameLayout, so bind must receive that layout's own
                // root and not some other container.
                return new BindingInfoLogo((FrameLayout) view, imageView, imageView2);
            }
        }
        gg1$$ExternalSyntheticLambda5.m$1("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * getRoot and getRootLayout return the same object, one typed as View and the other as
     * FrameLayout.
     */
    public final View getRoot() {
        return this.rootLayout;
    }

    public final FrameLayout getRootLayout() {
        return this.rootLayout;
    }
}
