/*
 * Stand-in for the Moloco SDK's merged metrics recorder (a host SDK): it keeps the count events it
 * records, oldest first.
 */
package com.moloco.sdk.acm.recorder;

import com.moloco.sdk.acm.CountEvent;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<CountEvent> recorded = new ArrayList<>();

    public void recordCountEvent(CountEvent event) {
        recorded.add(event);
    }
}
