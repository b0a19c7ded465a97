/*
 * Stand-in for WorkManager's broadcast constraint trackers, merged into one class as ReceiverDispatcher
 * branch 5 uses them: $r8$classId 0 tracks battery not low, 1 charging, any other storage not low.
 * state holds the last state set, null before the first broadcast.
 */
package androidx.work.impl.constraints.trackers;

public final class BatteryNotLowTracker {
    public final int $r8$classId;
    public Object state;

    public BatteryNotLowTracker(int classId) {
        this.$r8$classId = classId;
    }

    public void setState(Object newState) {
        state = newState;
    }
}
