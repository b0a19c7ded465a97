/*
 * Stand-in for a disk LRU cache class under an image library's name (foreign name; that
 * library is not on the class path), with the members com.moloco.sdk's cleanup step uses: a
 * directory of entry files capped at maxSize bytes and a journal listing the entries.
 * trimToSize deletes the least recently modified entries until the total fits; writeJournal
 * rewrites the journal and resets the operation count.
 */
package coil.disk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

public final class DiskLruCache {
    public final File directory;
    public final long maxSize;
    public boolean initialized;
    public boolean closed;
    public boolean mostRecentTrimFailed;
    public boolean mostRecentRebuildFailed;
    public int operationsSinceRewrite;
    public BufferedSink journalWriter;

    public DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    private List<File> entries() {
        File[] files = directory.listFiles(f -> f.isFile() && !f.getName().equals("journal"));
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        list.sort(Comparator.comparingLong(File::lastModified));
        return list;
    }

    public void trimToSize() throws IOException {
        List<File> entries = entries();
        long size = 0;
        for (File f : entries) {
            size += f.length();
        }
        for (File f : entries) {
            if (size <= maxSize) {
                break;
            }
            long length = f.length();
            if (!f.delete()) {
                throw new IOException("failed to delete " + f);
            }
            size -= length;
        }
    }

    public void writeJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        File journal = new File(directory, "journal");
        try (BufferedSink sink = Okio.buffer(Okio.sink(journal))) {
            for (File f : entries()) {
                sink.writeUtf8("CLEAN " + f.getName() + " " + f.length() + "\n");
            }
        }
        journalWriter = Okio.buffer(Okio.appendingSink(journal));
        operationsSinceRewrite = 0;
    }
}
