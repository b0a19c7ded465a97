/*
 * Measures internal storage, summing the system root and data partitions, and the first removable
 * mounted volume, and stores the byte counts in fields for the getters. initialize fills both
 * groups. The internal sizes stay at their initial -1 if StatFs fails, while the external sizes
 * become 0 when no volume is found or it cannot be measured.
 */
package com.belrolin.analytics;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.File;

public class StorageDataProvider {
    private static final String TAG = "AndroidUserData";

    private final Activity currentActivity;
    private long storageTotalSize = -1;
    private long storageFreeSize = -1;
    private long extendedStorageTotalSize = -1;
    private long extendedStorageFreeSize = -1;

    public StorageDataProvider(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Available blocks times block size gives the free bytes, e.g. 1000 blocks × 4096 = 4,096,000.
     */
    private long getDirFreeCapacity(StatFs stats) {
        long availableBlocks = stats.getAvailableBlocksLong();
        long blockSize = stats.getBlockSizeLong();

        return availableBlocks * blockSize;
    }

    private long getDirTotalCapacity(StatFs stats) {
        long totalBlocks = stats.getBlockCountLong();
        long blockSize = stats.getBlockSizeLong();

        return totalBlocks * blockSize;
    }

    /**
     * Returns the path of a removable storage root, or "" if none is found. On API 30+ it takes
     * the first StorageManager volume that is removable, mounted and whose directory exists. Older
     * releases scan the entries of /storage and take the first one the platform reports as
     * removable.
     */
    private String getExternalStoragePath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager storageManager = currentActivity.getSystemService(StorageManager.class);

            if (storageManager == null) {
                return "";
            }

            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                    File volumeDir = volume.getDirectory();

                    if (volumeDir.exists()) {
                        return volumeDir.getAbsolutePath();
                    }
                }
            }

            return "";
        } else {
            File storageDir = new File("/storage");

            if (!storageDir.exists()) {
                return "";
            }

            File[] files = storageDir.listFiles();

            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                try {
                    if (file.exists() && Environment.isExternalStorageRemovable(file)) {
                        return file.getAbsolutePath();
                    }
                } catch (IllegalArgumentException e) {
                }
            }

            return "";
        }
    }

    private void initExternalStorageSize() {
        String extendedStorageDir = getExternalStoragePath();

        long totalSize = 0;
        long freeSize = 0;

        if (!extendedStorageDir.isEmpty()) {
            File extDir = new File(extendedStorageDir);

            if (extDir.exists()) {
                try {
                    StatFs stats = new StatFs(extDir.getPath());
                    totalSize = getDirTotalCapacity(stats);
                    freeSize = getDirFreeCapacity(stats);
                } catch (Exception e) {
                    Log.i(TAG, "Failed to get total size of extended storage");
                    e.printStackTrace();
                }
            }
        }

        // These are assigned even when no volume was found or StatFs threw, which replaces the
        // initial -1 with 0.
        extendedStorageTotalSize = totalSize;
        extendedStorageFreeSize = freeSize;
    }

    private void initStorageSize() {
        try {
            StatFs system = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            StatFs data = new StatFs(Environment.getDataDirectory().getAbsolutePath());

            // Both partitions are summed, e.g. 4 GiB system plus 100 GiB data gives 104 GiB. An
            // exception from either StatFs leaves both fields at -1.
            storageTotalSize = getDirTotalCapacity(system) + getDirTotalCapacity(data);
            storageFreeSize = getDirFreeCapacity(system) + getDirFreeCapacity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getExtendedStorageFreeSize() {
        return extendedStorageFreeSize;
    }

    public long getExtendedStorageTotalSize() {
        return extendedStorageTotalSize;
    }

    public long getStorageFreeSize() {
        return storageFreeSize;
    }

    public long getStorageTotalSize() {
        return storageTotalSize;
    }

    /**
     * The two measurements are independent, so their order does not affect the results.
     */
    public void initialize() {
        initStorageSize();
        initExternalStorageSize();
    }
}
