/*
 * Stand-in for the BidMachine SDK's log tag: its name.
 */
package io.bidmachine.util;

public final class Tag {
    public final String name;

    public Tag(String name) {
        this.name = name;
    }
}
