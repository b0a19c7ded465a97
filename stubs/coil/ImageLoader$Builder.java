/*
 * Stand-in for a merged class of another library (coil's builder name, no library's public API).
 * CpuData uses it as the native library loader's state: the set of library names already loaded,
 * the file an extracted copy of the library goes to, and the loader's log.
 */
package coil;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;

public class ImageLoader$Builder {
    /** Names of the libraries loaded so far (HashSet<String>), shared by every loader. */
    private static final HashSet<String> LOADED = new HashSet<>();

    public Object applicationContext;

    public ImageLoader$Builder(int kind) {
        applicationContext = LOADED;
    }

    /** The extracted copy of libcpuinfo-libs.so in the app's private "lib" folder. */
    public File getWorkaroundLibFile(Context context) {
        return new File(context.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName("cpuinfo-libs"));
    }

    public static void log(String format, Object... args) {
        Log.d("ReLinker", String.format(format, args));
    }
}
