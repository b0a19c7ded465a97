/*
 * Stand-in for WorkManager's StorageNotLowTrackerKt: the log tag of its tracker.
 */
package androidx.work.impl.constraints.trackers;

public final class StorageNotLowTrackerKt {
    public static final String TAG = "WM-StorageNotLowTracker";
}
