/*
 * Plays the device's web browser for the web-view plug-in under Robolectric, which has none: a
 * Custom Tabs service that the package manager lists and that binding reaches, and that can close
 * the tabs it opened as a user would.
 */
package com.gameoverflow.seaplayground;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Static-only helper with three parts: install registers the fake browser with Robolectric's
 * package manager and binds its Custom Tabs service, Service records each session a client opens
 * into sessions, and closeTabs replays a close to those sessions; install has to run before the
 * code under test looks for a browser.
 */
public final class FakeBrowser {
    /**
     * Shared by the bound Service instance and the test thread; newSession fills it and only
     * closeTabs empties it, and being static it keeps tokens across tests in one JVM until
     * closeTabs runs.
     */
    public static final List<CustomTabsSessionToken> sessions = new ArrayList<>();

    private FakeBrowser() {
    }

    public static void install(Application app) {
        android.content.pm.PackageInfo browser = new android.content.pm.PackageInfo();
        browser.packageName = "org.example.browser";
        browser.versionName = "1.0";
        shadowOf(app.getPackageManager()).installPackage(browser);
        // Gives the browser package an install source, so a query for where it was installed from
        // returns the store's package.
        shadowOf(app.getPackageManager()).setInstallSourceInfo("org.example.browser", "com.android.vending", "com.android.vending");
        ComponentName service = new ComponentName("org.example.browser", Service.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        // The Custom Tabs service action in this filter is what lets a query for that action list
        // this service, and so lets the package count as a Custom Tabs browser.
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        // setupService creates the Service and runs onCreate; the binder from this single onBind
        // call is handed to every bindService aimed at the component, so all clients share one
        // Service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(Service.class).onBind(new Intent()));
    }

    /** The user closes every tab: the browser tells each session that its tab is hidden (6). */
    public static void closeTabs() {
        // Callbacks run on the caller's thread, in the order the sessions were created.
        for (CustomTabsSessionToken session : sessions) {
            session.getCallback().onNavigationEvent(6, null);
        }
        // Cleared after the loop rather than inside it, which would break the iteration; a second
        // call then notifies nobody.
        sessions.clear();
    }

    /**
     * Only warmup and newSession report success; every other request is refused with false, null
     * or 0, so the client sees those features as unsupported.
     */
    public static class Service extends CustomTabsService {
        @Override
        protected boolean warmup(long flags) {
            return true;
        }

        @Override
        protected boolean newSession(CustomTabsSessionToken sessionToken) {
            // ArrayList.add returns true, so every session is accepted, including a repeated
            // token, which closeTabs would then notify twice.
            return sessions.add(sessionToken);
        }

        @Override
        protected boolean mayLaunchUrl(CustomTabsSessionToken sessionToken, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
            return false;
        }

        @Override
        protected Bundle extraCommand(String commandName, Bundle args) {
            return null;
        }

        @Override
        protected boolean updateVisuals(CustomTabsSessionToken sessionToken, Bundle bundle) {
            return false;
        }

        @Override
        protected boolean requestPostMessageChannel(CustomTabsSessionToken sessionToken, Uri postMessageOrigin) {
            return false;
        }

        @Override
        protected int postMessage(CustomTabsSessionToken sessionToken, String message, Bundle extras) {
            return 0;
        }

        @Override
        protected boolean validateRelationship(CustomTabsSessionToken sessionToken, int relation, Uri origin, Bundle extras) {
            return false;
        }

        @Override
        protected boolean receiveFile(CustomTabsSessionToken sessionToken, Uri uri, int purpose, Bundle extras) {
            return false;
        }
    }
}
