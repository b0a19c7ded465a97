/*
 * What a count query counts: a table of the SDK's storage.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class QuerySource {
    public final Storage storage;
    public final String path;

    public QuerySource(Storage storage, String path) {
        this.storage = storage;
        this.path = path;
    }
}
