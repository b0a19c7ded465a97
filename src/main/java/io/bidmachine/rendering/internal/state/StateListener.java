/*
 * Notified when a state changes, along with the int type of the target state.
 */
package io.bidmachine.rendering.internal.state;

public interface StateListener {

    void onStateChanged(BaseState state, int toStateType);

}
