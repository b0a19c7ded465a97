/*
 * Stand-in for a merged API-level helper of another SDK (yads.*, no library's public API): registers
 * a receiver for broadcasts of other apps, exported as API 33 requires.
 */
package yads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class g04$$ExternalSyntheticApiModelOutline0 {

    public static void m(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
