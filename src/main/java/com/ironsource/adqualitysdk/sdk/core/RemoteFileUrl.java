/*
 * The URL of one of the SDK's remote files: the versioned path while that is active, else the plain one.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class RemoteFileUrl extends UrlTemplate {
    public final String version;

    public RemoteFileUrl(String host, String fileName, String arguments, String tail, String version) {
        super(host, fileName, arguments, tail);
        this.version = version;
    }

    @Override
    public String build() {
        return active ? build(version) : super.build();
    }
}
