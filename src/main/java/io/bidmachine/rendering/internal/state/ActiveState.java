/*
 * A state bound to a Host that creates its StateDelegate lazily on the first resolveState call.
 * PUBLICATION mode allows concurrent first calls to each run the initializer, but all callers then
 * get the first value stored.
 */
package io.bidmachine.rendering.internal.state;

import com.dralanix.uniwebview.SwitchLambda;

import io.bidmachine.rendering.internal.Host;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ActiveState extends BaseState {

    public final Host host;
    public final Object lazyHolder;

    public ActiveState(String type, Host host) {
        super(type);
        this.host = host;
        this.lazyHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SwitchLambda(this, 9));
    }

    public final StateDelegate resolveState() {
        return (StateDelegate) ((Lazy) lazyHolder).getValue();
    }
}
