/*
 * An ad event as the adapter reads it from the configuration: its type, its source element and
 * its tasks.
 */
package io.bidmachine.rendering.model;

import java.util.List;

public final class Gradient {

    public final Object eventType;
    public final Object source;
    public final Object tasks;

    public Gradient(EventType eventType, String source, List<EventTaskParams> tasks) {
        this.eventType = eventType;
        this.source = source;
        this.tasks = tasks;
    }
}
