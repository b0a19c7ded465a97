/*
 * Stand-in for the BidMachine rendering engine's base state: its type name.
 */
package io.bidmachine.rendering.internal.state;

public class BaseState {
    public final String type;

    public BaseState(String type) {
        this.type = type;
    }
}
