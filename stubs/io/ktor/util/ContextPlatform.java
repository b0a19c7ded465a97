/*
 * Stand-in for the merged class that the com.moloco.sdk locators call as io.ktor.util.Platform
 * (foreign name; that name is ktor-utils' own class, so the locators import this one
 * under it). a(context) gives the application Context: that of the context passed, or with null,
 * the running application's.
 */
package io.ktor.util;

import android.content.Context;

public final class ContextPlatform {
    private ContextPlatform() {
    }

    public static Context a(Object context) {
        if (context instanceof Context) {
            return ((Context) context).getApplicationContext();
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
