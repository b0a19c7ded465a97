/*
 * What the device does for the app before any of its code runs, done here for Robolectric, which
 * makes the application but neither creates the manifest's content providers nor has disks.
 */
package com.gameoverflow.seaplayground;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class AppStart {
    private AppStart() {
    }

    /**
     * Creates each content provider of the manifest, as the system does at process start, on a
     * device that has its Android id, a screen brightness, knows who installed the app and has an
     * internet connection (all of which Robolectric leaves unset).
     */
    public static List<String> runProviders(Application app) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf1a7d0c3b2e41");
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        giveInternet(app);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        List<String> started = new ArrayList<>();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
            started.add(provider.name);
        }
        return started;
    }

    /** The device's active network reaches the internet. */
    public static void giveInternet(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** A device's system (4 GiB, 1 GiB free) and data (64 GiB, 20 GiB free) partitions. */
    public static void giveStorage() {
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1 << 20, 1 << 18, 1 << 18);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 24, 5 << 20, 5 << 20);
    }
}
