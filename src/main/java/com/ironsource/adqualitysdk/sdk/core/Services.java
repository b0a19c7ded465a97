/*
 * The core's services: the cache of reports not sent yet.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Services {
    public final CacheBase cache = new CacheBase();
}
