/*
 * Stand-in for the Open Measurement SDK's AdSession (OM SDK Android library, not available to this
 * build). It keeps what a real session is given: the ad view, the friendly obstructions with their
 * purposes and reasons, and whether it was started or finished; nothing is measured.
 */
package com.iab.omid.library.adjoeio.adsession;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final Map<View, FriendlyObstructionPurpose> obstructions = new LinkedHashMap<>();
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("Configuration and context are required");
        }
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        if (!finished) {
            adView = view;
        }
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        // Views that are not there (null) are skipped, as the real session refuses them.
        if (!finished && view != null) {
            obstructions.put(view, purpose);
        }
    }

    public void start() {
        if (!finished) {
            started = true;
        }
    }

    public void finish() {
        if (started) {
            finished = true;
            adView = null;
            obstructions.clear();
        }
    }
}
