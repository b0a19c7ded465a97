/*
 * Stand-in for WorkManager's BatteryNotLowTrackerKt: the log tag of its tracker.
 */
package androidx.work.impl.constraints.trackers;

public final class BatteryNotLowTrackerKt {
    public static final String TAG = "WM-BatteryNotLowTracker";
}
