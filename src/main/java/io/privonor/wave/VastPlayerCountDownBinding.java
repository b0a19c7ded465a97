/*
 * View binding for the VAST player countdown layout. bind finds six required child views by ID
 * under a root and wraps them together with that root. inflate adds the layout to a parent and
 * binds against the parent. The fields expose a circular countdown (container, progress bar, text)
 * and a reward countdown (container, progress bar, text).
 */
package io.privonor.wave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yads.gg1$$ExternalSyntheticLambda5;

public final class VastPlayerCountDownBinding {

    private final View root;

    public final RelativeLayout circleCountdownContainer;

    public final ProgressBar circleViewProgressBar;

    public final TextView circleViewProgressText;

    public final ProgressBar rewardCircleViewProgressBar;

    public final LinearLayout rewardCountdownContainer;

    public final TextView rewardProgressText;

    private VastPlayerCountDownBinding(View view, RelativeLayout relativeLayout, ProgressBar progressBar, TextView textView, ProgressBar progressBar2, LinearLayout linearLayout, TextView textView2) {
        this.root = view;
        this.circleCountdownContainer = relativeLayout;
        this.circleViewProgressBar = progressBar;
        this.circleViewProgressText = textView;
        this.rewardCircleViewProgressBar = progressBar2;
        this.rewardCountdownContainer = linearLayout;
        this.rewardProgressText = textView2;
    }

    /**
     * Lookups run in a fixed order, and i always holds the ID being searched. When one is missing,
     * the error names exactly that ID and the later IDs are never checked.
     */
    public static VastPlayerCountDownBinding bind(View view) {
        int i = R.id.circle_countdown_container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
        if (relativeLayout != null) {
            i = R.id.circle_view_progress_bar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(i);
            if (progressBar != null) {
                i = R.id.circle_view_progress_text;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.reward_circle_view_progress_bar;
                    ProgressBar progressBar2 = (ProgressBar) view.findViewById(i);
                    if (progressBar2 != null) {
                        i = R.id.reward_countdown_container;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                        if (linearLayout != null) {
                            i = R.id.reward_progress_text;
                            TextView textView2 = (TextView) view.findViewById(i);
                            if (textView2 != null) {
                                return new VastPlayerCountDownBinding(view, relativeLayout, progressBar, textView, progressBar2, linearLayout, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The failure path gets the missing ID's
        // resource name, and null is returned after it.
        gg1$$ExternalSyntheticLambda5.m$1("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public final View getRoot() {
        return this.root;
    }

    /**
     * The layout is attached directly to the parent, and the parent becomes the binding root.
     * getRoot therefore returns the parent, not the inflated layout's own top view.
     */
    public static VastPlayerCountDownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.vast_player_count_down, viewGroup);
            return bind(viewGroup);
        }
        // A null parent goes to the failure path with the message "parent", and nothing is
        // inflated.
        gg1$$ExternalSyntheticLambda5.m$1("parent");
        return null;
    }
}
