/*
 * What an ad request asks for, handed to the adapter that loads it.
 */
package io.bidmachine.unified;

public class UnifiedAdRequestParams {

    public final boolean testMode;

    public UnifiedAdRequestParams(boolean testMode) {
        this.testMode = testMode;
    }
}
