/*
 * Stand-in for the BidMachine rendering engine's host: one shared instance.
 */
package io.bidmachine.rendering.internal;

public final class Host {
    public static final Host INSTANCE = new Host();

    private Host() {
    }
}
