/*
 * The ad view's handle that its deeplink handlers get: this$0 is the ad view object, which also
 * parses MRAID calendar events.
 */
package io.bidmachine;

public class AdView$1 {

    public final Object this$0;

    public AdView$1(Object adView) {
        this.this$0 = adView;
    }
}
