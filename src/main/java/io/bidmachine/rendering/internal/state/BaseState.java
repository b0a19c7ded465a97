/*
 * A state of a rendered element, named by its type.
 */
package io.bidmachine.rendering.internal.state;

public class BaseState {

    public final String type;

    public BaseState(String type) {
        this.type = type;
    }
}
