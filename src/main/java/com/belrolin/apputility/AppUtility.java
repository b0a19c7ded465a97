/*
 * Keeps the Application passed to Initialize for preference reads, records the app's target SDK
 * level, and reports resident memory by scanning the process status file. The preference getters
 * fall back to the given default, or to an empty string, on any exception, including when
 * Initialize has not run.
 */
package com.belrolin.apputility;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppUtility {

    private static Application _application;

    private static final String UsedRamFieldName = "VmRSS";

    public static int AndroidTargetApi = 0;

    public static void Initialize(Application application){
        _application = application;

        if (_application != null) {
            try {
                // ThemeSettings reads this value to decide on level-35 behaviour; it stays 0 if
                // reading fails.
                AndroidTargetApi = _application.getApplicationInfo().targetSdkVersion;
            } catch (Exception ignored) {

            }
        }
    }

    public static int GetPreferenceInt(String key, int defaultValue){
        SharedPreferences pref = null;

        try {
            pref = PreferenceManager.getDefaultSharedPreferences(_application);
            return pref.getInt(key, defaultValue);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public static String GetPreferenceString(String key){
        SharedPreferences pref = null;

        try {
            pref = PreferenceManager.getDefaultSharedPreferences(_application);
            return pref.getString(key, "");
        } catch (Exception ignored) {
            return "";
        }
    }

    public static long GetCurrentRamUsageMb() {
        // A line "VmRSS:   204800 kB" yields 204800 KB, which becomes 200 MB; a missing field's -1
        // becomes 0 under integer division.
        return ParseStatusField(UsedRamFieldName) / 1024;
    }

    private static long ParseStatusField(String fieldName) {
        try (BufferedReader br = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith(fieldName + ":")) {
                    // Splitting on runs of whitespace puts the field name at index 0 and the
                    // number at index 1.
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 2) {
                        return Long.parseLong(parts[1]); // parts[1] is in KB
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
