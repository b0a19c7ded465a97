/*
 * Watches the navigation events of a custom tab opened for a CustomTabsHolder. Every event is
 * logged at level 3. On event 6 only, the holder's name is removed from HandlerRegistry's
 * tabs, and the holder's callback then receives message 14 under that name.
 */
package com.dralanix.uniwebview;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

public final class CustomTabsNavigationCallback extends CustomTabsCallback {
    public final CustomTabsHolder owner;

    public CustomTabsNavigationCallback(CustomTabsHolder holder) {
        owner = holder;
    }

    @Override
    public void onNavigationEvent(int event, Bundle extras) {
        String name = owner.name;
        AppLogger logger = AppLogger.instance;
        logger.log(3, "onNavigationEvent: " + event);

        if (event == 6) {
            HandlerRegistry registry = HandlerRegistry.instance;
            registry.getClass();
            // name.getClass() throws NullPointerException for a null name before anything is
            // removed.
            name.getClass();
            logger.log(2, "Removing safe browsing from manager: " + name);
            registry.tabs.remove(name);

            owner.resultCallback.onDownloadMessage(
                    name,
                    14,
                    ""
            );
        }
    }
}
