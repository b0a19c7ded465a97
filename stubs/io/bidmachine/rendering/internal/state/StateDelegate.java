/*
 * Stand-in for the BidMachine rendering engine's state delegate: the state and the host it acts for.
 */
package io.bidmachine.rendering.internal.state;

import io.bidmachine.rendering.internal.Host;

public final class StateDelegate {
    public final ActiveState state;
    public final Host host;

    public StateDelegate(ActiveState state, Host host) {
        this.state = state;
        this.host = host;
    }
}
