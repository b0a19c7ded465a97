/*
 * Binds the fullscreen ad screen's layout (activity_wave_ad_view) to typed view references.
 * inflate creates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up every required child by id, binds the nested info bar through BindingInfoLogo, and
 * fails with a NullPointerException naming the first id it cannot find. The fields are fixed once
 * the binding exists.
 */
package io.privonor.wave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.CountDownView;
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.DismissButtonView;
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.FoldableBannerView;
import io.privonor.wave.dsp.domain.fullscreen.show.ui.adview.widget.SparkleView;

public final class AdViewBinding {
    /**
     * Holds the MRAID creative, or the HTML end card of a VAST ad.
     */
    public final FrameLayout adContainer;
    public final ImageView advertiserLogo;
    /**
     * The advertiser logo's frame inside the install button; gone until a logo is set.
     */
    public final FrameLayout advertiserLogoCard;
    public final DismissButtonView closeButton;
    /**
     * The bottom info bar: info opens the bottom sheet, logo shows the SDK's logo.
     */
    public final BindingInfoLogo companionContainer;
    public final CountDownView countDownView;
    public final FrameLayout installButton;
    /**
     * The install button's visible body, which the scale and opacity animations act on.
     */
    public final LinearLayout installButtonContent;
    public final WebView installPromptWebView;
    public final ImageView muteButton;
    public final FoldableBannerView popUpBanner;
    public final DismissButtonView skipButton;
    public final SparkleView sparkleView;
    /**
     * The image holder: a static end card, or the video's last frame behind the install prompt.
     */
    public final ImageView staticCompanion;
    public final FrameLayout videoContainer;
    private final FrameLayout rootLayout;

    private AdViewBinding(FrameLayout rootLayout,
                          FrameLayout adContainer,
                          ImageView advertiserLogo,
                          FrameLayout advertiserLogoCard,
                          DismissButtonView closeButton,
                          BindingInfoLogo companionContainer,
                          CountDownView countDownView,
                          FrameLayout installButton,
                          LinearLayout installButtonContent,
                          WebView installPromptWebView,
                          ImageView muteButton,
                          FoldableBannerView popUpBanner,
                          DismissButtonView skipButton,
                          SparkleView sparkleView,
                          ImageView staticCompanion,
                          FrameLayout videoContainer) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.advertiserLogo = advertiserLogo;
        this.advertiserLogoCard = advertiserLogoCard;
        this.closeButton = closeButton;
        this.companionContainer = companionContainer;
        this.countDownView = countDownView;
        this.installButton = installButton;
        this.installButtonContent = installButtonContent;
        this.installPromptWebView = installPromptWebView;
        this.muteButton = muteButton;
        this.popUpBanner = popUpBanner;
        this.skipButton = skipButton;
        this.sparkleView = sparkleView;
        this.staticCompanion = staticCompanion;
        this.videoContainer = videoContainer;
    }

    /**
     * Lookups run in a fixed order, and id always holds the last id tried, so the exception names
     * exactly the first missing view. A root that is not a FrameLayout fails at the cast with a
     * ClassCastException.
     */
    public static AdViewBinding bind(View rootView) {
        int id;
        missing:
        {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
            if (adContainer == null) break missing;
            id = R.id.video_install_button_icon;
            ImageView advertiserLogo = (ImageView) rootView.findViewById(id);
            if (advertiserLogo == null) break missing;
            id = R.id.video_install_button_icon_container;
            FrameLayout advertiserLogoCard = (FrameLayout) rootView.findViewById(id);
            if (advertiserLogoCard == null) break missing;
            id = R.id.close;
            DismissButtonView closeButton = (DismissButtonView) rootView.findViewById(id);
            if (closeButton == null) break missing;
            id = R.id.bottom_info_bar;
            View infoBar = rootView.findViewById(id);
            if (infoBar == null) break missing;
            BindingInfoLogo companionContainer = BindingInfoLogo.bind(infoBar);
            id = R.id.countdown_close;
            CountDownView countDownView = (CountDownView) rootView.findViewById(id);
            if (countDownView == null) break missing;
            id = R.id.video_install_button_container;
            FrameLayout installButton = (FrameLayout) rootView.findViewById(id);
            if (installButton == null) break missing;
            id = R.id.video_install_button_animator;
            LinearLayout installButtonContent = (LinearLayout) rootView.findViewById(id);
            if (installButtonContent == null) break missing;
            id = R.id.install_prompt;
            WebView installPromptWebView = (WebView) rootView.findViewById(id);
            if (installPromptWebView == null) break missing;
            id = R.id.mute;
            ImageView muteButton = (ImageView) rootView.findViewById(id);
            if (muteButton == null) break missing;
            id = R.id.popup_banner;
            FoldableBannerView popUpBanner = (FoldableBannerView) rootView.findViewById(id);
            if (popUpBanner == null) break missing;
            id = R.id.skip_video;
            DismissButtonView skipButton = (DismissButtonView) rootView.findViewById(id);
            if (skipButton == null) break missing;
            id = R.id.video_install_sparkle_cont;
            SparkleView sparkleView = (SparkleView) rootView.findViewById(id);
            if (sparkleView == null) break missing;
            id = R.id.ad_image_holder;
            ImageView staticCompanion = (ImageView) rootView.findViewById(id);
            if (staticCompanion == null) break missing;
            id = R.id.video_container;
            FrameLayout videoContainer = (FrameLayout) rootView.findViewById(id);
            if (videoContainer == null) break missing;
            return new AdViewBinding((FrameLayout) rootView, adContainer, advertiserLogo,
                    advertiserLogoCard, closeButton, companionContainer, countDownView, installButton,
                    installButtonContent, installPromptWebView, muteButton, popUpBanner, skipButton,
                    sparkleView, staticCompanion, videoContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return rootLayout;
    }

    public static AdViewBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates without attaching and adds the view itself, so bind receives the layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_wave_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
