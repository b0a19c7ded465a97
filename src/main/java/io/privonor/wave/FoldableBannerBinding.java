/*
 * View binding for the foldable banner layout. inflate adds the layout into a parent, and bind
 * then finds each required child by resource id. It returns a holder whose public fields give
 * direct access to the banner's icon, title, rating, store badge, install and expand buttons,
 * backgrounds and the two ConstraintLayout groups. Instances come only from bind, so every field
 * is non-null once an instance exists.
 */
package io.privonor.wave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import yads.gg1$$ExternalSyntheticLambda5;

public final class FoldableBannerBinding {
    /**
     * The public final fields are set once in the constructor and never reassigned.
     */
    public final ImageView bannerExpandButton;
    public final View bannerExpandedBackground;
    public final ImageView bannerIcon;
    public final CardView bannerIconContainer;
    public final TextView bannerInstallButton;
    public final View bannerMinimizedBackground;
    public final ImageView bannerRatingStar;
    public final TextView bannerRatingText;
    public final ImageView bannerStore;
    public final TextView bannerTitle;
    /**
     * These are ConstraintLayout Groups; setting a group's visibility applies it to every view
     * that the group references.
     */
    public final Group expandedGroup;
    public final Group minimizedGroup;
    /**
     * This is the view passed to bind, not necessarily the banner layout's own top view; after
     * inflate it is the parent ViewGroup.
     */
    private final View rootView;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private FoldableBannerBinding(View rootView, ImageView bannerExpandButton, View bannerExpandedBackground, ImageView bannerIcon, CardView bannerIconContainer, TextView bannerInstallButton, View bannerMinimizedBackground, ImageView bannerRatingStar, TextView bannerRatingText, ImageView bannerStore, TextView bannerTitle, Group expandedGroup, Group minimizedGroup) {
        this.rootView = rootView;
        this.bannerExpandButton = bannerExpandButton;
        this.bannerExpandedBackground = bannerExpandedBackground;
        this.bannerIcon = bannerIcon;
        this.bannerIconContainer = bannerIconContainer;
        this.bannerInstallButton = bannerInstallButton;
        this.bannerMinimizedBackground = bannerMinimizedBackground;
        this.bannerRatingStar = bannerRatingStar;
        this.bannerRatingText = bannerRatingText;
        this.bannerStore = bannerStore;
        this.bannerTitle = bannerTitle;
        this.expandedGroup = expandedGroup;
        this.minimizedGroup = minimizedGroup;
    }

    public final View getRoot() {
        return this.rootView;
    }

    public static FoldableBannerBinding bind(View view) {
        // id is reassigned before each lookup so that, on failure, it still holds the id of the
        // first view that was not found.
        int id = R.id.banner_expand_button;
        // Lookups run in a fixed order and stop at the first miss; a view found with an unexpected
        // class fails the cast with ClassCastException instead.
        ImageView bannerExpandButton = (ImageView) view.findViewById(id);
        if (bannerExpandButton != null) {
            id = R.id.banner_expanded_background;
            View bannerExpandedBackground = view.findViewById(id);
            if (bannerExpandedBackground != null) {
                id = R.id.banner_icon;
                ImageView bannerIcon = (ImageView) view.findViewById(id);
                if (bannerIcon != null) {
                    id = R.id.banner_icon_container;
                    CardView bannerIconContainer = (CardView) view.findViewById(id);
                    if (bannerIconContainer != null) {
                        id = R.id.banner_install_button;
                        TextView bannerInstallButton = (TextView) view.findViewById(id);
                        if (bannerInstallButton != null) {
                            id = R.id.banner_minimized_background;
                            View bannerMinimizedBackground = view.findViewById(id);
                            if (bannerMinimizedBackground != null) {
                                id = R.id.banner_rating_star;
                                ImageView bannerRatingStar = (ImageView) view.findViewById(id);
                                if (bannerRatingStar != null) {
                                    id = R.id.banner_rating_text;
                                    TextView bannerRatingText = (TextView) view.findViewById(id);
                                    if (bannerRatingText != null) {
                                        id = R.id.banner_store;
                                        ImageView bannerStore = (ImageView) view.findViewById(id);
                                        if (bannerStore != null) {
                                            id = R.id.banner_title;
                                            TextView bannerTitle = (TextView) view.findViewById(id);
                                            if (bannerTitle != null) {
                                                id = R.id.expanded_group;
                                                Group expandedGroup = (Group) view.findViewById(id);
                                                if (expandedGroup != null) {
                                                    id = R.id.minimized_group;
                                                    Group minimizedGroup = (Group) view.findViewById(id);
                                                    if (minimizedGroup != null) {
                                                        // Reached only when all twelve lookups have
                                                        // succeeded.
                                                        return new FoldableBannerBinding(view, bannerExpandButton, bannerExpandedBackground, bannerIcon, bannerIconContainer, bannerInstallButton, bannerMinimizedBackground, bannerRatingStar, bannerRatingText, bannerStore, bannerTitle, expandedGroup, minimizedGroup);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message, so a
        // missing banner_title is reported by name rather than by number; null is returned
        // afterwards.
        gg1$$ExternalSyntheticLambda5.m$1("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static FoldableBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated layout to viewGroup, and bind then
            // searches viewGroup itself, so getRoot returns the parent rather than the inflated
            // layout.
            layoutInflater.inflate(R.layout.privonor_view_foldable_banner, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is never inflated; the call ends here and returns null.
        gg1$$ExternalSyntheticLambda5.m$1("parent");
        return null;
    }
}
