/*
 * Builds JavaScript snippets that call methods on a page-side privonorBridge object. They carry
 * native state such as sizes, support flags, viewability, bridge state and call completion into
 * strings for a WebView to evaluate.
 */
package io.privonor.wave;

import androidx.compose.runtime.OpaqueKey$$ExternalSyntheticOutline0;

public final class JsBridgeScripts {

    public static final JsBridgeScripts INSTANCE = new JsBridgeScripts();

    private final String formatPosition(DeviceSize deviceSize) {
        // A size becomes two comma-separated arguments; for example, width 320 and height 480
        // become "320, 480".
        return deviceSize.getWidth() + ", " + deviceSize.getHeight();
    }

    /**
     * Only the screen size comes from getScreenSize. Max size, current position, default position
     * and the size-change event all reuse getMaxSize, and the five statements are chained in one
     * string.
     */
    public final String buildSizeScript(MraidJsInterface mraid) {
        StringBuilder sb = new StringBuilder("privonorBridge.setScreenSize(");
        sb.append(formatPosition(mraid.getScreenSize()));
        sb.append(");privonorBridge.setMaxSize(");
        sb.append(formatPosition(mraid.getMaxSize()));
        sb.append(");privonorBridge.setCurrentPosition(");
        sb.append(formatPosition(mraid.getMaxSize()));
        sb.append(");privonorBridge.setDefaultPosition(");
        sb.append(formatPosition(mraid.getMaxSize()));
        sb.append(");privonorBridge.notifySizeChangeEvent(");
        return OpaqueKey$$ExternalSyntheticOutline0.m(sb, formatPosition(mraid.getMaxSize()), ");");
    }

    public final String nativeCallCompleteScript(String str) {
        // The argument is placed inside single quotes as given; for example, open produces
        // privonorBridge.nativeCallComplete('open').
        return "privonorBridge.nativeCallComplete('" + str + "')";
    }

    public final String notifyReadyScript() {
        return "privonorBridge.notifyReadyEvent();";
    }

    /**
     * The five flags are passed positionally in parameter order, so swapping arguments changes
     * which feature the page sees as supported.
     */
    public final String setSupportsScript(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        StringBuilder sb = new StringBuilder("privonorBridge.setSupports(");
        sb.append(z);
        sb.append(", ");
        sb.append(z2);
        sb.append(", ");
        sb.append(z3);
        sb.append(", ");
        sb.append(z4);
        sb.append(", ");
        sb.append(z5);
        sb.append(')');
        return sb.toString();
    }

    public final String setStateScript(BridgeState bridgeState) {
        return "privonorBridge.setState('" + bridgeState.getJsString() + "')";
    }

    public final String setViewableScript(boolean viewable) {
        return "privonorBridge.setIsViewable(" + viewable + ")";
    }

    private JsBridgeScripts() {
    }
}
