/*
 * Collects the CPU name, where that name came from, the vendor, and the lowest and highest core
 * frequencies, and stores them in fields that the getters return. initialize must run first, since
 * until then the getters return null or 0. It loads the native CpuData, then fills each field. The
 * name comes from a Build field or from the native library, depending on API level. Frequencies
 * are read from each core's cpufreq files under /sys/devices/system/cpu through a cat subprocess.
 */
package com.belrolin.analytics;

import android.app.Activity;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class CpuDataProvider {
    /**
     * These tags go into cpuNameSource: SOURCE_LIBRARY when the name came from the native call,
     * SOURCE_SYSTEM when it came from a Build field.
     */
    private static final String SOURCE_LIBRARY = "l";
    private static final String SOURCE_SYSTEM = "s";

    private final Activity currentActivity;
    private CpuData cpuData;
    private String cpuName;
    private String cpuNameSource;
    private String cpuVendor;
    private int maxCpuFrequency;
    private int minCpuFrequency;

    public CpuDataProvider(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    private File[] getAllCpuDirectories() {
        try {
            // Accepts the per-core directories cpu0, cpu1, ...
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File file) {
                    // The whole name must match, so entries such as "cpufreq" or "cpuidle" are
                    // excluded while cpu0 through cpu7 on an eight-core device are kept.
                    return Pattern.matches("cpu[0-9]+", file.getName());
                }
            }

            FileFilter cpuFilter = new CpuFilter();
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(cpuFilter);

            return files != null ? files : new File[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new File[0];
    }

    private void initCpuNameParameter() {
        // On API 31+ SOC_MODEL is preferred and the native name is used only when it is empty.
        // Below 31 the native name is preferred and Build.BOARD is used when it is null or empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            cpuName = Build.SOC_MODEL;

            if (cpuName.isEmpty()) {
                cpuName = cpuData.getCpuName();
                cpuNameSource = SOURCE_LIBRARY;
            } else {
                cpuNameSource = SOURCE_SYSTEM;
            }
        } else {
            cpuName = cpuData.getCpuName();

            if (cpuName == null || cpuName.isEmpty()) {
                cpuName = Build.BOARD;
                cpuNameSource = SOURCE_SYSTEM;
            } else {
                cpuNameSource = SOURCE_LIBRARY;
            }
        }
    }

    private String initCpuVendor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MANUFACTURER;
        } else {
            return Build.HARDWARE;
        }
    }

    /**
     * Returns the highest cpuinfo_max_freq value across cores, or 0 when no core yields one. Cores
     * without the file or with unparseable content are skipped. Example: values 1800000, 2400000,
     * 1800000 give maxFreqIndex 1, which returns 2400000.
     */
    private int initMaxCpuFrequency() {
            try {
                File[] cpuDirs = getAllCpuDirectories();
                int coresCount = cpuDirs.length;

                if (coresCount < 1) {
                    return 0;
                }

                int[] cpuFrequencies = new int[coresCount];
                int maxFreqIndex = -1;

                for (int i = 0; i < coresCount; i++) {
                    File cpuMaxFreqFile = new File(cpuDirs[i], "cpufreq/cpuinfo_max_freq");

                    if (cpuMaxFreqFile.exists()) {
                        try {
                            String fileContent = readSystemFile(cpuMaxFreqFile.getPath());
                            cpuFrequencies[i] = Integer.parseInt(fileContent);

                            // The first core that parses seeds the index, and continue skips
                            // comparing it with itself.
                            if (maxFreqIndex < 0) {
                                maxFreqIndex = i;
                                continue;
                            } else if (cpuFrequencies[maxFreqIndex] < cpuFrequencies[i]) {
                                maxFreqIndex = i;
                            }
                        } catch (Exception e) {}
                    }
                }

                return maxFreqIndex < 0 ? 0 : cpuFrequencies[maxFreqIndex];
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        return 0;
    }

    /**
     * Mirrors the maximum search but keeps the smallest value, e.g. 300000 and 576000 give 300000.
     * No exists check is made: a missing file makes readSystemFile return "", parseInt throws, and
     * the inner catch skips that core.
     */
    private int initMinCpuFrequency() {
            try {
                File[] cpuDirs = getAllCpuDirectories();
                int coresCount = cpuDirs.length;

                if (coresCount < 1) {
                    return 0;
                }

                int[] cpuFrequencies = new int[coresCount];
                int minFreqIndex = -1;

                for (int i = 0; i < coresCount; i++) {
                    File cpuMinFreqFile = new File(cpuDirs[i], "cpufreq/cpuinfo_min_freq");

                    try {
                        String fileContent = readSystemFile(cpuMinFreqFile.getPath());
                        cpuFrequencies[i] = Integer.parseInt(fileContent);

                        if (minFreqIndex < 0) {
                            minFreqIndex = i;
                            continue;
                        } else if (cpuFrequencies[minFreqIndex] > cpuFrequencies[i]) {
                            minFreqIndex = i;
                        }
                    } catch (Exception e) {}
                }

                return minFreqIndex < 0 ? 0 : cpuFrequencies[minFreqIndex];
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        return 0;
    }

    /**
     * Both calls must succeed before the native name getter is used, and any error they throw
     * propagates out of initialize.
     */
    private CpuData loadCpuData() {
        CpuData data = new CpuData();
        data.loadLibrary(currentActivity.getApplication());
        data.initLibrary();

        return data;
    }

    /**
     * Runs /system/bin/cat and joins all stdout lines with no separator, so a one-line value such
     * as "1804800" followed by a newline comes back as "1804800", ready for parseInt. Returns ""
     * on IOException.
     */
    private String readSystemFile(String path) {
        Process process = null;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder("/system/bin/cat", path);
            process = processBuilder.start();
            InputStream inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream)
            );

            StringBuilder log = new StringBuilder();
            String line;

            try {
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line);
                }
            } finally {
                bufferedReader.close();
            }


            return log.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }

    public String getCpuName() {
        return cpuName;
    }

    public String getCpuNameSource() {
        return cpuNameSource;
    }

    public String getCpuVendor() {
        return cpuVendor;
    }

    public int getMaxCpuFrequency() {
        return maxCpuFrequency;
    }

    public int getMinCpuFrequency() {
        return minCpuFrequency;
    }

    public void initialize() {
        // cpuData has to be assigned before initCpuNameParameter, which may call it. The frequency
        // reads do not depend on the native library.
        cpuData = loadCpuData();

        initCpuNameParameter();
        cpuVendor = initCpuVendor();
        minCpuFrequency = initMinCpuFrequency();
        maxCpuFrequency = initMaxCpuFrequency();
    }
}
