/*
 * Stand-in for Firebase Sessions' settings cache (internal there, and not on the class path): the
 * preferences store the session settings are kept in.
 */
package com.google.firebase.sessions.settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class SettingsCache {
    public final DataStore<Preferences> dataStore;

    public SettingsCache(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }
}
