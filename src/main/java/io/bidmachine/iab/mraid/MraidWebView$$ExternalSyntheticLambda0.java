/*
 * A log line of the SDK's merged set, the job picked by its int: 18 names an event name and 16 a
 * task name that the adaptive-rendering adapter does not know.
 */
package io.bidmachine.iab.mraid;

import java.util.function.Supplier;

public final class MraidWebView$$ExternalSyntheticLambda0 implements Supplier<String> {

    private final Object value;
    private final int job;

    public MraidWebView$$ExternalSyntheticLambda0(Object value, int job) {
        this.value = value;
        this.job = job;
    }

    @Override
    public String get() {
        return (job == 18 ? "Unknown event name: " : job == 16 ? "Unknown task name: " : "Unknown value: ") + value;
    }
}
