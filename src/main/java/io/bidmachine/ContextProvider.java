/*
 * Gives an ad the application context and, while one is shown, the current activity.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Context;

public interface ContextProvider {

    Context getApplicationContext();

    Activity getActivity();
}
