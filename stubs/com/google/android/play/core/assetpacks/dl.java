/*
 * Stand-in for a merged class (an obfuscated name of another SDK): a file filter that accepts the
 * names starting with the given prefix. CpuData uses it to find old copies of its native library.
 */
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.io.FilenameFilter;

public class dl implements FilenameFilter {
    private final String prefix;

    public dl(String prefix, int kind) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
