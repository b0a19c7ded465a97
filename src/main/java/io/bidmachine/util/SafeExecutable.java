/*
 * A completion that runs with one value (a Boolean result, for the deeplink handlers); callers run
 * it through UiUtils, which keeps its failures from reaching them.
 */
package io.bidmachine.util;

public interface SafeExecutable<T> {

    void execute(T value);
}
