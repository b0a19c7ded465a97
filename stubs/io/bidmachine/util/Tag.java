/*
 * Stand-in for the BidMachine SDK's log tag: its name; com.moloco.sdk's coroutine bodies read the
 * object a task's listener is tagged with (its asset loader).
 */
package io.bidmachine.util;

public final class Tag {
    public final String name;

    public Tag(String name) {
        this.name = name;
    }

    public Object tag$delegate;

    public Tag(Object tag) {
        this.name = null;
        this.tag$delegate = tag;
    }
}
