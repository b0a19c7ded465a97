/*
 * Names an ad network's session request: its id and the network's name.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class RequestKey {
    public final String id;
    public final String name;

    public RequestKey(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestKey && id.equals(((RequestKey) o).id) && name.equals(((RequestKey) o).name);
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + name.hashCode();
    }
}
