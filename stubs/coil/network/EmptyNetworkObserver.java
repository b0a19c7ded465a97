/*
 * Stand-in for a merged class (coil's name, no library's public API): the APK side of CpuData's
 * native library loader. It finds the library's entry for the first ABI that the APK (or one of
 * its splits) holds, lists the ABIs that it does hold, and closes streams quietly. The
 * adaptive-rendering adapter builds one instance (job 1) and hands it to every element it parses.
 */
package coil.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.work.impl.OperationImpl;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EmptyNetworkObserver {

    public final int job;

    public EmptyNetworkObserver(int job) {
        this.job = job;
    }
    private static final Pattern LIB_ENTRY = Pattern.compile("lib/([^/]+)/(.+)");

    private static List<String> apkPaths(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        List<String> paths = new ArrayList<>();
        if (info.sourceDir != null) {
            paths.add(info.sourceDir);
        }
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                paths.add(split);
            }
        }
        return paths;
    }

    /** The open APK and the entry lib/ABI/libFileName for the first ABI found, or null. */
    public static OperationImpl findAPKWithLibrary(Context context, String[] abis, String libFileName) {
        for (String path : apkPaths(context)) {
            if (!new File(path).isFile()) {
                continue;
            }
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(path), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }
            for (String abi : abis) {
                ZipEntry entry = zipFile.getEntry("lib" + File.separatorChar + abi + File.separatorChar + libFileName);
                if (entry != null) {
                    return new OperationImpl(zipFile, entry);
                }
            }
            closeSilently(zipFile);
        }
        return null;
    }

    /** The ABIs under which the APKs hold libFileName. */
    public static String[] getSupportedABIs(Context context, String libFileName) throws IOException {
        Set<String> abis = new LinkedHashSet<>();
        for (String path : apkPaths(context)) {
            try (ZipFile zipFile = new ZipFile(new File(path), ZipFile.OPEN_READ)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = LIB_ENTRY.matcher(entries.nextElement().getName());
                    if (matcher.matches() && matcher.group(2).equals(libFileName)) {
                        abis.add(matcher.group(1));
                    }
                }
            }
        }
        return abis.toArray(new String[0]);
    }

    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
