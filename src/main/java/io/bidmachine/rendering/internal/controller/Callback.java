/*
 * Receives controller events, either alone or with the rendering error that came with it.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.RenderingError;

public interface Callback {

    void handle(ControllerEvent progressEvent);

    void handle(ControllerEvent progressEvent, RenderingError progressData);

}
