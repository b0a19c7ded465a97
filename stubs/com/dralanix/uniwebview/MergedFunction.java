/*
 * Stand-in for a merged function class of the web-view plug-in family
 * (foreign to com.moloco.sdk). Id 28 is the download manager's temp-file filter: every
 * plain file in the temp dir is to be removed, and each one is counted into the IntRef.
 */
package com.dralanix.uniwebview;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class MergedFunction implements Function1<Object, Object> {
    private final Object target;
    private final int id;

    public MergedFunction(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public Object invoke(Object arg) {
        if (id != 28) {
            throw new UnsupportedOperationException("no function " + id);
        }
        boolean remove = ((File) arg).isFile();
        if (remove) {
            ((Ref.IntRef) target).element++;
        }
        return remove;
    }
}
