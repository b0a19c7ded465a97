/*
 * An event a rendering controller reports to its Callback, by name.
 */
package io.bidmachine.rendering.internal.controller;

public final class ControllerEvent {

    public final String name;

    public ControllerEvent(String name) {
        this.name = name;
    }
}
