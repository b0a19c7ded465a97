/*
 * Stand-in for the BidMachine SDK's ad phase parameters: only its state groups (j).
 */
package io.bidmachine.rendering.model;

import java.util.List;

public final class AdPhaseParams {
    public final List<String> j;

    public AdPhaseParams(List<String> stateGroups) {
        this.j = stateGroups;
    }
}
