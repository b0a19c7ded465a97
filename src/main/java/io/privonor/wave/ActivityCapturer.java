/*
 * Returns whatever ActivityHooks.INSTANCE.dump yields for the given activity; no state is kept.
 */
package io.privonor.wave;

import android.app.Activity;

public final class ActivityCapturer {
    public ActivityCapturer() {
    }

    public ActivityCapturer(int i) {
    }

    public final byte[] capture(Activity activity) {
        return ActivityHooks.INSTANCE.dump(activity);
    }
}
