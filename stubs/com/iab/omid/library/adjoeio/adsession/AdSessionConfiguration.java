/*
 * Stand-in for the Open Measurement SDK's AdSessionConfiguration (OM SDK Android library, not
 * available to this build): the creative type, impression type and event owners of a session.
 */
package com.iab.omid.library.adjoeio.adsession;

/**
 * Holds a session's creative type, impression type and event owners; the factory refuses a missing
 * creative or impression type and a null or NONE impression owner, and stores a null media-events
 * owner as NONE.
 */
public final class AdSessionConfiguration {
    private final CreativeType creativeType;
    private final ImpressionType impressionType;
    private final Owner impressionOwner;
    private final Owner mediaEventsOwner;
    private final boolean isolateVerificationScripts;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                   Owner impressionOwner, Owner mediaEventsOwner,
                                   boolean isolateVerificationScripts) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
                                                                      ImpressionType impressionType,
                                                                      Owner impressionOwner,
                                                                      Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        if (creativeType == null || impressionType == null || impressionOwner == null
                || impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Creative type, impression type and an impression owner are required");
        }
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner,
                mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner, isolateVerificationScripts);
    }
}
