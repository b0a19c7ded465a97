/*
 * One phase of an adaptive-rendering ad: its sequence (-1 for the default phase), background and
 * colour, ad elements and controls, methods, tasks by event source and type, custom params,
 * animations and state groups (j).
 */
package io.bidmachine.rendering.model;

import java.util.List;
import java.util.Map;

public final class AdPhaseParams {

    public final int sequence;
    public final Background background;
    public final Integer backgroundColor;
    public final List<AdElementParams> adParts;
    public final List<AdElementParams> overlayParts;
    public final List<MethodParams> methods;
    public final Map<String, Map<EventType, List<EventTaskParams>>> events;
    public final Map<String, String> customParams;
    public final Map<AnimationEventType, AnimationParams> animations;
    public final List<String> j;

    public AdPhaseParams(int sequence, Background background, Integer backgroundColor, List<AdElementParams> adParts,
            List<AdElementParams> overlayParts, List<MethodParams> methods,
            Map<String, Map<EventType, List<EventTaskParams>>> events, Map<String, String> customParams,
            Map<AnimationEventType, AnimationParams> animations, List<String> stateGroups) {
        this.sequence = sequence;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.adParts = adParts;
        this.overlayParts = overlayParts;
        this.methods = methods;
        this.events = events;
        this.customParams = customParams;
        this.animations = animations;
        this.j = stateGroups;
    }
}
