/*
 * Stand-in for the BidMachine SDK's storage monitor: a reading of the free storage, in percent.
 */
package io.bidmachine.util.file;

public final class StorageSpaceMonitor {
    public static final class StorageSpaceStat {
        public final float availableStorageSpaceInPercent;

        public StorageSpaceStat(float availableStorageSpaceInPercent) {
            this.availableStorageSpaceInPercent = availableStorageSpaceInPercent;
        }
    }
}
