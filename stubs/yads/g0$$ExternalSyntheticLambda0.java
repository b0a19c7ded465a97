/*
 * Stand-in for a merged class of another SDK (yads.*, no library's public API). CpuData calls its
 * static m(String) to report that the library loader got no context; it logs the message. The
 * animation values call m() where no case matches, which throws NoWhenBranchMatchedException.
 */
package yads;

import android.util.Log;

public class g0$$ExternalSyntheticLambda0 {
    public static void m(String message) {
        Log.w("ReLinker", message);
    }

    public static void m() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
