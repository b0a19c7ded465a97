/*
 * View binding for the dismiss-button layout: it looks up five child views by id under a given
 * root and keeps typed references to them. bind checks the ids in a fixed order and stops at the
 * first one that is missing, reporting that id's resource name. inflate attaches the layout
 * directly to the parent and then binds the parent itself, so the parent becomes the root view.
 */
package io.privonor.wave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yads.gg1$$ExternalSyntheticLambda5;

public final class DismissButtonBinding {
    public final ImageView closeIcon;
    public final FrameLayout mainButtonContainer;
    public final LinearLayout rewardCloseContainer;
    public final ImageView rewardCloseIcon;
    public final TextView rewardText;
    private final View rootView;

    private DismissButtonBinding(View view, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, ImageView imageView2, TextView textView) {
        this.rootView = view;
        this.closeIcon = imageView;
        this.mainButtonContainer = frameLayout;
        this.rewardCloseContainer = linearLayout;
        this.rewardCloseIcon = imageView2;
        this.rewardText = textView;
    }

    /**
     * i is reassigned before each lookup so that on failure it still holds the id that was not
     * found; for example, a missing reward_text reports the resource name of reward_text.
     */
    public static DismissButtonBinding bind(View view) {
        int i = R.id.close_icon;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.main_button_container;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
            if (frameLayout != null) {
                i = R.id.reward_close_container;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                if (linearLayout != null) {
                    i = R.id.reward_close_icon;
                    ImageView imageView2 = (ImageView) view.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.reward_text;
                        TextView textView = (TextView) view.findViewById(i);
                        if (textView != null) {
                            return new DismissButtonBinding(view, imageView, frameLayout, linearLayout, imageView2, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and the method then returns null.
        gg1$$ExternalSyntheticLambda5.m$1("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static DismissButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with a non-null root attaches the layout to it, so bind searches the parent
        // rather than a separately inflated view.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.privonor_dismiss_button, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected with the parameter name, and null is returned.
        gg1$$ExternalSyntheticLambda5.m$1("parent");
        return null;
    }
}
