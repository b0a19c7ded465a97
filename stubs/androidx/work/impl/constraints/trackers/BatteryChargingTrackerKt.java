/*
 * Stand-in for WorkManager's BatteryChargingTrackerKt: the log tag of its tracker.
 */
package androidx.work.impl.constraints.trackers;

public final class BatteryChargingTrackerKt {
    public static final String TAG = "WM-BatteryChargingTracker";
}
