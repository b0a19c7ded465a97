/*
 * Stand-in, in this branch only, for the first-commit io/bidmachine/rendering/internal/state/
 * ActiveState.java, which the BidMachine part brings into the build (drop this file when merging):
 * the same constructor and host field, which SwitchLambda case 9 reads to make its StateDelegate.
 */
package io.bidmachine.rendering.internal.state;

import io.bidmachine.rendering.internal.Host;

public final class ActiveState extends BaseState {
    public final Host host;

    public ActiveState(String type, Host host) {
        super(type);
        this.host = host;
    }
}
