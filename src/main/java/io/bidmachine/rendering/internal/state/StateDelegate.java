/*
 * What an active state does through its host; built once per ActiveState, on its first
 * resolveState call.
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
