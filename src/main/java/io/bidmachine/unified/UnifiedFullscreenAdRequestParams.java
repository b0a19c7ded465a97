/*
 * A fullscreen ad request: whether a rewarded ad is asked for.
 */
package io.bidmachine.unified;

public class UnifiedFullscreenAdRequestParams extends UnifiedAdRequestParams {

    public final boolean rewarded;

    public UnifiedFullscreenAdRequestParams(boolean testMode, boolean rewarded) {
        super(testMode);
        this.rewarded = rewarded;
    }
}
