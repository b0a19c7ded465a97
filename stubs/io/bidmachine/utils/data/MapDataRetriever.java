/*
 * Stand-in for the BidMachine SDK's MapDataRetriever: counts the change notices it gets
 * (ReceiverDispatcher branch 2), after which the SDK reads its data anew.
 */
package io.bidmachine.utils.data;

public final class MapDataRetriever {
    public int changes;

    public void onChange() {
        changes++;
    }
}
