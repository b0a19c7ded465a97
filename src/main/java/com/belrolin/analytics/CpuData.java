/*
 * Loads the native "cpuinfo-libs" library and exposes three native calls that read CPU details. It
 * first tries System.loadLibrary, and if linking fails with UnsatisfiedLinkError it copies the
 * library's entry out of the application's APK into the file given by getWorkaroundLibFile, then
 * loads that file by absolute path. A set of already loaded names makes repeat calls return early.
 * The native methods link only once loadLibrary has succeeded, so initLibrary and the getters must
 * be called after it.
 */
package com.belrolin.analytics;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.work.impl.OperationImpl;

import coil.ImageLoader$Builder;
import coil.network.EmptyNetworkObserver;
import coil.network.HttpException;

import com.google.android.play.core.assetpacks.dl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import yads.g0$$ExternalSyntheticLambda0;

public class CpuData {
    @SuppressWarnings("unchecked")
    public void loadLibrary(Application context) {
        // This one builder instance supplies both the set of loaded names (its applicationContext
        // field) and the target path for the extracted copy used further down.
        ImageLoader$Builder libraryLoader = new ImageLoader$Builder(23);
        // A null context returns before anything is loaded, so a later native call on this object
        // would fail to link.
        if (context == null) {
            g0$$ExternalSyntheticLambda0.m("Given context is null");
            return;
        }

        ImageLoader$Builder.log("Beginning load of %s...", "cpuinfo-libs");
        // A name is added to this set only after a load call returns, so a failed attempt is tried
        // again on the next call.
        HashSet<String> loadedLibraries = (HashSet<String>) libraryLoader.applicationContext;
        if (loadedLibraries.contains("cpuinfo-libs")) {
            ImageLoader$Builder.log("%s already loaded previously!", "cpuinfo-libs");
            return;
        }

        try {
            // This resolves the library through the system search path, and on success the method
            // returns without touching the extracted copy.
            System.loadLibrary("cpuinfo-libs");
            loadedLibraries.add("cpuinfo-libs");
            ImageLoader$Builder.log("%s (%s) was loaded normally!", "cpuinfo-libs", null);
            return;
        } catch (UnsatisfiedLinkError e) {
            ImageLoader$Builder.log("Loading the library normally failed: %s", Log.getStackTraceString(e));
            ImageLoader$Builder.log("%s (%s) was not loaded normally, re-linking...", "cpuinfo-libs", null);
        }

        // When a copy survives from an earlier run it is loaded directly, which skips the cleanup
        // and the APK scan.
        File workaroundLibFile = libraryLoader.getWorkaroundLibFile(context);
        if (!workaroundLibFile.exists()) {
            // Remove copies of the library left over from earlier extractions
            File libDir = context.getDir("lib", 0);
            File currentLibFile = libraryLoader.getWorkaroundLibFile(context);
            File[] oldFiles = libDir.listFiles(new dl(System.mapLibraryName("cpuinfo-libs"), 1));
            if (oldFiles != null) {
                for (File oldFile : oldFiles) {
                    if (!oldFile.getAbsolutePath().equals(currentLibFile.getAbsolutePath())) {
                        oldFile.delete();
                    }
                }
            }

            // ABIs are searched in preference order. Where SUPPORTED_ABIS is empty, CPU_ABI is
            // used, plus CPU_ABI2 when it is non-empty, e.g. {"armeabi-v7a", "armeabi"}.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis.length <= 0) {
                String abi2 = Build.CPU_ABI2;
                if (abi2 != null && abi2.length() != 0) {
                    abis = new String[]{Build.CPU_ABI, abi2};
                } else {
                    abis = new String[]{Build.CPU_ABI};
                }
            }
            // On Android this maps the base name to the file name "libcpuinfo-libs.so".
            String libFileName = System.mapLibraryName("cpuinfo-libs");

            OperationImpl apkEntry = null;
            try {
                // A non-null result holds an open ZipFile in mOperationState and the matching
                // entry in mOperationFuture, and null means none of the listed ABIs had the file.
                apkEntry = EmptyNetworkObserver.findAPKWithLibrary(context, abis, libFileName);
                if (apkEntry == null) {
                    String[] supportedABIs;
                    try {
                        // The error names the ABIs the APK does contain, and if that lookup
                        // throws, the exception text takes their place so the original error is
                        // still raised.
                        supportedABIs = EmptyNetworkObserver.getSupportedABIs(context, libFileName);
                    } catch (Exception e) {
                        supportedABIs = new String[]{e.toString()};
                    }
                    throw new HttpException("Could not find '" + libFileName + "'. Looked for: "
                            + Arrays.toString(abis) + ", but only found: " + Arrays.toString(supportedABIs) + ".");
                }

                ZipFile zipFile = (ZipFile) apkEntry.mOperationState;
                // Extract the library from the APK, making up to 5 attempts
                for (int attempt = 0; attempt < 5; attempt++) {
                    ImageLoader$Builder.log("Found %s! Extracting...", libFileName);
                    try {
                        if (!workaroundLibFile.exists() && !workaroundLibFile.createNewFile()) {
                            continue;
                        }
                    } catch (IOException e) {
                        continue;
                    }

                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        inputStream = zipFile.getInputStream((ZipEntry) apkEntry.mOperationFuture);
                        outputStream = new FileOutputStream(workaroundLibFile);
                        byte[] buffer = new byte[4096];
                        long written = 0L;
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                            written += read;
                        }
                        outputStream.flush();
                        // Syncing puts the data on disk before the length check and the later
                        // System.load.
                        outputStream.getFD().sync();
                        if (written != workaroundLibFile.length()) {
                            continue;
                        }
                    } catch (IOException e) {
                        continue;
                    } finally {
                        // The streams are closed on every path, including the continue branches,
                        // because finally runs before control leaves the try.
                        EmptyNetworkObserver.closeSilently(inputStream);
                        EmptyNetworkObserver.closeSilently(outputStream);
                    }

                    // The file is made readable and executable for everyone, and setWritable(true)
                    // grants write access to the owner only.
                    workaroundLibFile.setReadable(true, false);
                    workaroundLibFile.setExecutable(true, false);
                    workaroundLibFile.setWritable(true);
                    break;
                }
            } finally {
                // The ZipFile opened by the lookup is closed whether extraction finished or threw,
                // and errors from close are ignored.
                if (apkEntry != null) {
                    try {
                        ((ZipFile) apkEntry.mOperationState).close();
                    } catch (IOException e) {}
                }
            }
        }

        // The file is loaded by absolute path whether it was extracted now or earlier, and
        // System.load throws UnsatisfiedLinkError to the caller if it cannot link it.
        System.load(workaroundLibFile.getAbsolutePath());
        loadedLibraries.add("cpuinfo-libs");
        ImageLoader$Builder.log("%s (%s) was re-linked!", "cpuinfo-libs", null);
    }

    public native void initLibrary();
    public native String getCpuName();
    public native int getCoresCount();
}
