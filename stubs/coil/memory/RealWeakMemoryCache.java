/*
 * Stand-in for a merged class under an image loader's name (coil.memory.RealWeakMemoryCache; the
 * members used here are no library's public API). Color's JSON-writing role uses it as a growing
 * char buffer: cache holds the chars, operationsSinceCleanUp is the write position,
 * ensureTotalCapacity makes room for more chars after a position, and write appends text.
 */
package coil.memory;

import java.util.Arrays;

public class RealWeakMemoryCache {
    public char[] cache = new char[128];
    public int operationsSinceCleanUp;

    public void ensureTotalCapacity(int oldSize, int additional) {
        int needed = oldSize + additional;
        if (cache.length < needed) {
            cache = Arrays.copyOf(cache, Math.max(needed, cache.length * 2));
        }
    }

    public void write(String text) {
        ensureTotalCapacity(operationsSinceCleanUp, text.length());
        text.getChars(0, text.length(), cache, operationsSinceCleanUp);
        operationsSinceCleanUp += text.length();
    }
}
