/*
 * Keeps WebViewMraidController pairs per placement id, one slot for portrait and one for
 * landscape, in an insertion-ordered map; remove is the only method that destroys controllers.
 */
package io.privonor.wave;

import io.privonor.wave.dsp.OrientationAwareValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OrientationAwareCache {
    private final Map<String, OrientationAwareValue<WebViewMraidController>> entries = new LinkedHashMap();

    public final void remove(String placementId) {
        OrientationAwareValue orientationAwareValue = this.entries.remove(placementId);
        // Each slot is destroyed on its own because either may be empty; an unknown id does
        // nothing.
        if (orientationAwareValue != null) {
            WebViewMraidController webViewMraidController = (WebViewMraidController) orientationAwareValue.getPortrait();
            if (webViewMraidController != null) {
                webViewMraidController.destroy();
            }
            WebViewMraidController webViewMraidController2 = (WebViewMraidController) orientationAwareValue.getLandscape();
            if (webViewMraidController2 != null) {
                webViewMraidController2.destroy();
            }
        }
    }

    public final OrientationAwareValue<WebViewMraidController> get(String placementId) {
        return this.entries.get(placementId);
    }

    public final void put(String placementId, WebViewMraidController webViewMraidController) {
        // A null controller throws NullPointerException here, before the map is touched.
        webViewMraidController.getClass();
        // Overwrites any entry for the id without destroying the replaced controllers, so call
        // remove first when they must be torn down.
        this.entries.put(placementId, new OrientationAwareValue<>(webViewMraidController, null));
    }

    public final void putValue(String placementId, OrientationAwareValue<WebViewMraidController> orientationAwareValue) {
        // A null value throws NullPointerException here, and as with put, an existing entry is
        // replaced without being destroyed.
        orientationAwareValue.getClass();
        this.entries.put(placementId, orientationAwareValue);
    }
}
