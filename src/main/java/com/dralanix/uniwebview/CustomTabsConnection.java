/*
 * Reacts to a Custom Tabs service connection in one of two ways, chosen by classId. With 0, target
 * is a CustomTabsHolder: the connected client is stored, and if a launch is pending a session is
 * created once, given the holder's toolbar color and used to launch the holder's URL. A disconnect
 * then clears the stored client. Any other classId treats target as a Context, asks the service to
 * warm up, then unbinds right away.
 */
package com.dralanix.uniwebview;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class CustomTabsConnection extends CustomTabsServiceConnection {
    public final int classId;
    public final Object target;

    public CustomTabsConnection(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    private final void onClientServiceDisconnected(ComponentName name) {}

    public final void onCustomTabsServiceConnected(final ComponentName name, final CustomTabsClient client) {
        switch (this.classId) {
            case 0: {
                name.getClass();
                final CustomTabsHolder customTabsHolder = (CustomTabsHolder) this.target;
                customTabsHolder.client = client;
                if (customTabsHolder.launchPending) {
                    if (customTabsHolder.session == null) {
                        // The session is created once per holder and reused on later connections,
                        // with a CustomTabsNavigationCallback tied to the same holder.
                        customTabsHolder.session = client.newSession(new CustomTabsNavigationCallback(customTabsHolder));
                    }
                    final CustomTabsSession session = customTabsHolder.session;
                    final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
                    final Number color = customTabsHolder.toolbarColor;
                    if (color != null) {
                        // Force a fully opaque toolbar color
                        final Integer toolbarColor = color.intValue() | 0xFF000000;
                        builder.setToolbarColor(toolbarColor);
                    }
                    launchUrlChecked(builder.build(), customTabsHolder.activity, Uri.parse(customTabsHolder.url));
                }
                break;
            }
            default: {
                try {
                    // warmup reports a RemoteException as false; a runtime failure is ignored, so the unbind below still runs.
                    client.warmup(0L);
                } catch (final RuntimeException ex) {}
                ((Context) this.target).unbindService(this);
                break;
            }
        }
    }

    public final void onServiceDisconnected(final ComponentName name) {
        // Only branch 0 has state to reset; other ids ignore disconnects.
        switch (this.classId) {
            case 0: {
                ((CustomTabsHolder) this.target).client = null;
                break;
            }
        }
    }

    /**
     * Returns without launching for a null uri; otherwise the uri is reported to
     * BrandSafetyUtils.detectAdClick before launchUrl.
     */
    public static void launchUrlChecked(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(uri, "com.dralanix.uniwebview");
        customTabsIntent.launchUrl(context, uri);
    }
}
