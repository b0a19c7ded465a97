/*
 * Stand-in for a merged class of the BidMachine SDK: the state groups of an ad phase.
 */
package io.bidmachine.rendering.internal.groups;

import java.util.List;

public final class a {
    public final List<String> groups;

    public a(List<String> groups) {
        this.groups = groups;
    }
}
