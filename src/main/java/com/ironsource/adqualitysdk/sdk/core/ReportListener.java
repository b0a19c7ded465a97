/*
 * Told whether a report was sent: a sent report makes the current device state the last dispatched one.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ReportListener {
    public final EnvironmentBase environment;

    public ReportListener(EnvironmentBase environment) {
        this.environment = environment;
    }

    public void onReportSent(boolean sent) {
        if (sent) {
            DeviceState state = (DeviceState) Instance.get();
            synchronized (state) {
                state.lastState = state.state;
            }
        }
    }
}
