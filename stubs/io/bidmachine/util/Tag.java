/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d), with the members com.moloco.sdk's coroutine bodies use:
 * the object a task's listener is tagged with (its asset loader).
 */
package io.bidmachine.util;

public class Tag {
    public final Object tag$delegate;

    public Tag(Object tag) {
        this.tag$delegate = tag;
    }
}
