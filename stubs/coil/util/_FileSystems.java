/*
 * Stand-in for a merged class (coil's name, no library's public API) building the ad SDK's activity
 * intents; they start from the application context, so in a new task.
 */
package coil.util;

import android.content.Context;
import android.content.Intent;

public final class _FileSystems {

    public static Intent a(Context context, Class<?> activity) {
        return new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
