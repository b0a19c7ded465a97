/*
 * An ad network's session request: the network, its session, the ad-quality SDK version it needs,
 * and whether it starts silently.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class RequestState {
    public final RequestKey requestKey;
    public final NetworkSession session;
    private final String requiredSdkVersion;
    private final boolean silent;

    public RequestState(RequestKey requestKey, NetworkSession session, String requiredSdkVersion, boolean silent) {
        this.requestKey = requestKey;
        this.session = session;
        this.requiredSdkVersion = requiredSdkVersion;
        this.silent = silent;
    }

    public String getRequiredSdkVersion() {
        return requiredSdkVersion;
    }

    public boolean isSilent() {
        return silent;
    }
}
