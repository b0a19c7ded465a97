/*
 * A comparator of the SDK's merged set, the job picked by its int: job 11 orders the phases of a
 * Rendering configuration by sequence, lowest first.
 */
package io.bidmachine;

import java.util.Comparator;

import io.bidmachine.protobuf.rendering.Rendering;

public final class AdResponseManager$1 implements Comparator<Object> {

    private final int job;

    public AdResponseManager$1(int job) {
        this.job = job;
    }

    @Override
    public int compare(Object a, Object b) {
        if (job == 11) {
            return Integer.compare(((Rendering.Phase) a).getSequence(), ((Rendering.Phase) b).getSequence());
        }
        throw new IllegalStateException("No comparator for job " + job);
    }
}
