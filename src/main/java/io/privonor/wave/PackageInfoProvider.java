/*
 * Reads package manager data for a package name: version name, version code, install and update
 * times, and install source. Each public method catches any exception, reports it through
 * ErrorLogger with an empty quiet list, and returns a fallback: an empty string, 0L or null. The
 * static variants take a mask, and bit 1 of it replaces the given name with this app's own package
 * name before delegating. Version checks pick the newer platform APIs where they exist.
 */
package io.privonor.wave;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Provides information about installed packages: versions, install times and install source.
 */
public final class PackageInfoProvider {
    private final Context context;

    /**
     * Creates a new instance of PackageInfoProvider.
     *
     * @param context The application context needed to access the PackageManager
     */
    public PackageInfoProvider(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public String getVersionName(@NonNull String packageName) {
        // Empty quiet list: every failure is reported, including a package that is not installed.
        final List<Class<? extends Throwable>> quietClasses = CollectionsKt.emptyList();
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo appInfo = pm.getPackageInfo(packageName, 0);
            final String version = appInfo.versionName;
            // A package with no versionName gives an empty string, the same result as a failed
            // lookup.
            return version == null ? "" : version;
        } catch (Exception throwable) {
            ErrorLogger.report(throwable, quietClasses);
        }
        return "";
    }

    public long getVersionCode(@NonNull String packageName) {
        final List<Class<? extends Throwable>> quietClasses = CollectionsKt.emptyList();
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // From Android P the long version code is read through PackageInfo.getLongVersionCode; below
            // it the int versionCode is widened to long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return packageInfo.versionCode;
            }
        } catch (Exception throwable) {
            ErrorLogger.report(throwable, quietClasses);
        }
        return 0L;
    }

    /**
     * Retrieves the installation and last update timestamps for the package.
     */
    @Nullable
    public AdInfo getInstallTimes(@NonNull String packageName) {
        final List<Class<? extends Throwable>> quietClasses = CollectionsKt.emptyList();
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // The AdInfo receives firstInstallTime and then lastUpdateTime, both epoch
            // milliseconds from PackageInfo.
            return new AdInfo(packageInfo.firstInstallTime, packageInfo.lastUpdateTime);
        } catch (Exception throwable) {
            ErrorLogger.report(throwable, quietClasses);
        }
        return null;
    }

    @NonNull
    public String getPackageName() {
        return context.getPackageName();
    }

    @Nullable
    public InstallationInfo getInstallSource(@NonNull String packageName) {
        final List<Class<? extends Throwable>> quietClasses = CollectionsKt.emptyList();
        try {
            // From Android R the install source gives the installing, initiating and originating
            // package names; below R only the installer package name is filled and the other
            // fields are null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PackageManager packageManager = context.getPackageManager();
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                return new InstallationInfo(
                        installSourceInfo.getInstallingPackageName(),
                        installSourceInfo.getInitiatingPackageName(),
                        installSourceInfo.getOriginatingPackageName(),
                        getPackageSource(installSourceInfo)
                );
            } else {
                //noinspection deprecation
                return new InstallationInfo(context.getPackageManager().getInstallerPackageName(packageName));
            }
        } catch (Exception throwable) {
            ErrorLogger.report(throwable, quietClasses);
        }
        return null;
    }

    @Nullable
    private Integer getPackageSource(InstallSourceInfo info) {
        // The package source exists only from Android 13 (TIRAMISU); on R through S it is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return info.getPackageSource();
        }
        return null;
    }

    // The variants below use the app's own package name when bit 1 of the mask is set.

    public static String getVersionName(PackageInfoProvider provider, String packageName, int defaultsMask, Object marker) {
        // Example: a mask of 1 looks up this app's own package whatever name was passed, while a
        // mask of 0 uses the given name; the marker is never read.
        if ((defaultsMask & 1) != 0) {
            packageName = provider.context.getPackageName();
        }
        return provider.getVersionName(packageName);
    }

    public static long getVersionCode(PackageInfoProvider provider, String packageName, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            packageName = provider.context.getPackageName();
        }
        return provider.getVersionCode(packageName);
    }

    public static AdInfo getInstallTimes(PackageInfoProvider provider, String packageName, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            packageName = provider.context.getPackageName();
        }
        return provider.getInstallTimes(packageName);
    }

    public static InstallationInfo getInstallSource(PackageInfoProvider provider, String packageName, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            packageName = provider.context.getPackageName();
        }
        return provider.getInstallSource(packageName);
    }
}
