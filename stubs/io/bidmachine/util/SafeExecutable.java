/*
 * Stand-in for the BidMachine SDK's SafeExecutable: a step that takes one value.
 */
package io.bidmachine.util;

public interface SafeExecutable<T> {
    void execute(T value);
}
