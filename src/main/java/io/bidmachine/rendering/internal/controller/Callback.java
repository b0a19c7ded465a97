/*
 * Receives controller events, either alone or with a Joiner of accompanying progress data.
 */
package io.bidmachine.rendering.internal.controller;

import com.google.common.base.Joiner;

public interface Callback {

    void handle(ControllerEvent progressEvent);

    void handle(ControllerEvent progressEvent, Joiner progressData);

}
