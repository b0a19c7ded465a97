/*
 * Banner form of an ad response: it passes the shared bid data to AdResponse with the type fixed
 * to BANNER. It also keeps the request id, the WebView that renders the markup and the hosting
 * Activity, and exposes them through getters.
 */
package io.privonor.wave;

import android.app.Activity;
import android.webkit.WebView;

import io.privonor.wave.ad.AdType;
import io.privonor.wave.dsp.domain.Auction;
import io.privonor.wave.dsp.domain.Campaign;
import io.privonor.wave.dsp.domain.Experiment;
import io.privonor.wave.dsp.domain.TestUser;

import java.util.List;
import java.util.Map;

public final class BannerAd extends AdResponse {
    /**
     * Holds the WebView and the Activity for as long as this ad object is referenced.
     */
    private final WebView webView;

    private final String requestId;

    private final Activity activity;

    /**
     * The parameter order differs from the superclass call: viewThroughAttributionEnabled comes
     * before extra here but is passed after it. Callers must follow this constructor's order.
     */
    public BannerAd(String markup,
                    String auctionId,
                    String adUnitId,
                    Auction auction,
                    Experiment experiment,
                    List impressionTrackingURLs,
                    Campaign campaign,
                    TestUser testUser,
                    boolean viewThroughAttributionEnabled,
                    Map extra,
                    String bidderName,
                    String creativeId,
                    String creativeBid,
                    boolean isClosable,
                    Integer width,
                    String requestId,
                    WebView webView,
                    Activity activity) {
        // The type is fixed to AdType.BANNER, so callers cannot choose it.
        super(markup,
                AdType.BANNER,
                auctionId,
                adUnitId,
                auction,
                experiment,
                impressionTrackingURLs,
                campaign,
                testUser,
                extra,
                viewThroughAttributionEnabled,
                bidderName,
                creativeId,
                creativeBid,
                isClosable,
                width,
                System.currentTimeMillis() // the creation time, as the superclass's default has it
        );
        this.requestId = requestId;
        this.webView = webView;
        this.activity = activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final WebView getWebView() {
        return webView;
    }
}
