/*
 * Tracks the lifecycle state of one labelled session along with descriptive fields such as
 * version, host, port, ad unit id and details. setState does all the work: it records the new
 * state and clears the failure reason unless the state is ACTIVE. It then stamps a start, end or
 * last time chosen by ordinal, and for ordinals 3 to 5 builds a multi-line status message.
 * describeReason supplies that message's failure line. STOPPED and PAUSED messages go through
 * Log2.report, while the rest go to the Android warning log.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SessionStateTracker {

    public static final String DEFAULT_VALUE = StringFog.decrypt("", "");

    public SessionState state = SessionState.INITIAL;
    public FailureReason reason = FailureReason.NONE;

    public long startTime = 0;
    public long endTime = 0;
    public long lastTime = 0;
    /**
     * Starts at -1 rather than 0, and setState never writes it.
     */
    public long duration = -1;

    public String name;
    public String label;

    public String sdkVersion;
    public String host;
    public String port;
    public String adUnitId;
    public String details;
    public boolean active;

    public SessionStateTracker(String label) {
        // name and label start out equal, but the message code below reads only label.
        this.label = this.name = label;
    }

    public final void setState(SessionState state) {
        this.state = state;

        // Any state other than ACTIVE resets the reason to NONE before the message is built. A
        // reason set before a move to such a state is lost, describeReason then returns null, and
        // no reason line is added.
        if (state != SessionState.ACTIVE) {
            reason = FailureReason.NONE;
        }

        // states are matched by their declaration order
        switch (state.ordinal()) {
            // Ordinal 1 stamps startTime, 2 stamps endTime and 3 stamps lastTime. Other ordinals
            // leave all three unchanged, and a repeated state overwrites the earlier stamp.
            case 1:
                startTime = System.currentTimeMillis();
                break;

            case 2:
                endTime = System.currentTimeMillis();
                break;

            case 3:
                lastTime = System.currentTimeMillis();
                break;
        }

        switch (state.ordinal()) {

            // Only ordinals 3, 4 and 5 build a message; every other state returns after the
            // timestamp step.
            case 3:
            case 4:
            case 5:
                // A label equal to this fixed string suppresses the message for this state change.
                if (label.equals(StringFog.decrypt("", ""))) {
                    return;
                }

                String sourceInfo = TextFormatter.format("", "",
                        new StringBuilder().append(StringFog.decrypt("", "")).append(label));
                // When details is set, it follows the source text with a trailing space, ahead of
                // the fixed suffix.
                sourceInfo = details != null ? sourceInfo + details + " " : sourceInfo;
                sourceInfo += StringFog.decrypt("", "");

                String versionInfo = null;
                if (label != null && sdkVersion != null) {
                    // The version line is built only when sdkVersion is set. If sdkVersion equals
                    // DEFAULT_VALUE and the state is not PAUSED, a fixed text replaces it.
                    versionInfo = sdkVersion.equals(DEFAULT_VALUE) && (this.state != SessionState.PAUSED) ? StringFog.decrypt("", "") : sdkVersion;
                    versionInfo = MessageFormatter.format("", "", new StringBuilder().append(label), versionInfo);
                }

                String addressInfo = null;
                // The address line is added only when both host and port are set.
                if (host != null && port != null) {
                    addressInfo = new StringBuilder().append(StringFog.decrypt("", ""))
                            .append(host).append("").append("").append(port).toString();
                }

                // Line order is the source line, the optional version line, the optional address
                // line, the state line, and then, outside STOPPED and PAUSED, the reason text.
                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(sourceInfo + "\n");
                if (versionInfo != null) {
                    stringBuilder.append(versionInfo + "\n");
                }
                if (addressInfo != null) {
                    stringBuilder.append(addressInfo + "\n");
                }
                // ACTIVE is shown with a fixed word; every other state prints its enum name.
                stringBuilder.append(StringFog.decrypt("", "") + (this.state == SessionState.ACTIVE ? StringFog.decrypt("", "") : this.state.name()) + "\n");

                // STOPPED and PAUSED never get a reason line and are reported with the same string
                // passed as both tags.
                if ((this.state == SessionState.STOPPED) || (this.state == SessionState.PAUSED)) {
                    final String message = stringBuilder.toString();
                    final String tag = StringFog.decrypt("", "");
                    Log2.report(tag, tag,
                            message, true);
                } else {
                    String description = describeReason(reason);
                    if (description != null) {
                        stringBuilder.append(StringFog.decrypt("",
                                "") + description);
                    }

                    final String message = stringBuilder.toString();
                    final String tag = StringFog.decrypt("", "");
                    // Other states print as a warning when debug mode is on or the log level
                    // allows WARNING; otherwise nothing is printed.
                    if (Log2.isDebugMode()) {
                        Log.w(Log2.formatTag(tag), message);
                        return;
                    }
                    if (Log2.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
                        Log.w(Log2.formatTag(tag), message);
                        return;
                    }
                }
        }

    }


    /**
     * Maps a reason to its message text. CUSTOM includes label, sdkVersion and adUnitId,
     * CUSTOM_READY includes label and sdkVersion, and the five other listed cases return fixed
     * text. Null, NONE or any unlisted reason returns null, so the caller adds no line.
     */
    public final String describeReason(FailureReason reason) {
        if (reason != null) {
            switch (reason) {
                case CUSTOM:
                    return String.format(StringFog.decrypt("",
                            ""), this.label, this.sdkVersion, this.adUnitId);
                case CUSTOM_READY:
                    return String.format(StringFog.decrypt("",
                            ""), this.label, this.sdkVersion);
                case NETWORK_TIMEOUT:
                    return StringFog.decrypt("", "");
                case INSUFFICIENT_TIME:
                    return StringFog.decrypt("", "");
                case HOST_OFFLINE:
                    return StringFog.decrypt("",
                            "");
                case FRAMEWORK_INIT_FAIL:
                    return StringFog.decrypt("",
                            "");
                case FRAMEWORK_INITIALIZING:
                    return StringFog.decrypt("", "");
                default:
                    break;
            }
        }
        return null;
    }
}
