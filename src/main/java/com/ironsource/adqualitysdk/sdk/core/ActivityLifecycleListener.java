/*
 * Told when an activity of the app starts or resumes.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);
}
