/*
 * Forwards Open Measurement (OMID) ad and media events for one ad session at a time. start
 * attaches the session and creates the event objects it needs, and processEvents routes each
 * incoming event to a private helper. Loaded, impression and session-end events go to the ad
 * events or the session itself. Playback events go through dispatchEvent to the media events. All
 * helpers check the shared references first, so events sent before start, or after a session end
 * or reset, are dropped without error.
 */
package io.privonor.wave;

import androidx.annotation.NonNull;

import com.iab.omid.library.adjoeio.adsession.AdEvents;
import com.iab.omid.library.adjoeio.adsession.AdSession;
import com.iab.omid.library.adjoeio.adsession.media.InteractionType;
import com.iab.omid.library.adjoeio.adsession.media.MediaEvents;
import com.iab.omid.library.adjoeio.adsession.media.Position;
import com.iab.omid.library.adjoeio.adsession.media.VastProperties;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * A tracker for Open Measurement (OMID) sessions.
 *
 * This class is responsible for managing two types of OMID events:
 * 1. Ad events: loading, impression and the finish of the session.
 * 2. Media playback events: video progress (start, quartiles, completion, pause, resume, mute)
 *    and user interactions (clicks, skips).
 */
public final class AdSessionTracker {
    /**
     * Kept so a SessionEndEvent can finish it; it is null before start and after reset.
     */
    private AdSession adSession;
    /**
     * Created in start from the same session; loaded and impression events are dropped while this
     * is null.
     */
    private AdEvents adEvents;
    /**
     * Only created when start is called with forEvents true; every playback event is ignored while
     * this is null.
     */
    private MediaEvents mediaEvents;

    public AdSessionTracker() {}

    public AdSessionTracker(int marker) {}

    /**
     * Resets the tracker by clearing the session and its event references.
     *
     * After this call no further events are forwarded until a new session is started.
     */
    public void reset() {
        adSession = null;
        adEvents = null;
        mediaEvents = null;
    }

    private void fireLoaded() {
        if (adEvents != null) {
            adEvents.loaded();
        }
    }


    private void fireLoadedWithProperties(boolean skippable, long skipOffset) {
        // The properties are built before the null check, so they are created even when no ad
        // events exist; the skip offset comes from getSkipOffsetInMS and is passed to the
        // skippable factory only.
        VastProperties vastProperties =
                skippable
                        ? VastProperties.createVastPropertiesForSkippableMedia(
                        skipOffset, true, Position.STANDALONE)
                        : VastProperties.createVastPropertiesForNonSkippableMedia(
                                true, Position.STANDALONE);
        if (adEvents != null) {
            adEvents.loaded(vastProperties);
        }
    }

    private void fireImpression() {
        if (adEvents != null) {
            adEvents.impressionOccurred();
        }
    }

    private void finishSession() {
        // The reset runs whether or not a session existed, so every later event is dropped until
        // start is called again.
        if (adSession != null) {
            adSession.finish();
        }
        reset();
    }

    /**
     * Processes one or more [AdSessionEvent] instances and triggers the appropriate OMID callback.
     *
     * It handles various event types including playback, loading, impression, and session end.
     *
     * @param events The sequence of [AdSessionEvent] instances to process.
     */
    public void processEvents(@NonNull AdSessionEvent... events) {
        // The varargs array is wrapped as a list and handed to the list overload, so both entry
        // points share one dispatch path.
        processEvents(ArraysKt.asList(events));
    }

    /**
     * Processes one or more [AdSessionEvent] instances and triggers the appropriate OMID callback.
     *
     * It handles various event types including playback, loading, impression, and session end.
     *
     * @param events The sequence of [AdSessionEvent] instances to process.
     */
    public void processEvents(@NonNull List<AdSessionEvent> events) {
        MainThreadKt.isMainThread();

        // Events run in list order, so [LoadedEvent, ImpressionEvent, SessionEndEvent] sends
        // loaded, then impression, then finishes the session; anything after a SessionEndEvent in
        // the same list is dropped because the references are already cleared.
        for (AdSessionEvent event : events) {
            // Each event goes to the first matching branch of this instanceof chain; an event of
            // any other type is skipped.
            if (event instanceof AdSessionEvent.PlaybackEvent) {
                dispatchEvent((AdSessionEvent.PlaybackEvent) event);
            } else if (event instanceof AdSessionEvent.LoadedWithPropertiesEvent) {
                AdSessionEvent.LoadedWithPropertiesEvent ev = (AdSessionEvent.LoadedWithPropertiesEvent) event;
                fireLoadedWithProperties(ev.getSkippable(), ev.getSkipOffsetInMS());
            } else if (event instanceof AdSessionEvent.SessionEndEvent) {
                finishSession();
            } else if (event instanceof AdSessionEvent.ImpressionEvent) {
                fireImpression();
            } else if (event instanceof AdSessionEvent.LoadedEvent) {
                fireLoaded();
            }
        }
    }

    /**
     * Attaches the OMID session and creates its ad events, plus media events if requested.
     */
    public void start(@NonNull AdSession session, boolean forEvents) {
        MainThreadKt.isMainThread();

        // Any session held before is replaced without finish being called on it.
        adSession = session;
        adEvents = AdEvents.createAdEvents(session);
        mediaEvents = null;
        if (forEvents) {
            // When forEvents is false this line is skipped and mediaEvents stays null.
            mediaEvents = MediaEvents.createMediaEvents(session);
        }
    }

    private void dispatchEvent(AdSessionEvent.PlaybackEvent event) {
        // With no media events, every playback type is ignored, including clicks and volume
        // changes.
        if (mediaEvents == null) {
            return;
        }

        // Tracking types not listed below fall to the default branch and send nothing.
        switch (event.getTrackingEvent().getType()) {
            case VIDEO_START:
                if (mediaEvents != null) {
                    // Missing values fall back to a duration of 1f and a volume of 0f; a duration
                    // of 30 arrives as the Long 30 and is passed as 30f, in whatever unit the
                    // event supplies.
                    float duration = 1f;
                    if (event.getDuration() != null) {
                        //noinspection ConstantConditions
                        duration = (float) event.getDuration().longValue();
                    }
                    float volume = 0f;
                    if (event.getVolume() != null) {
                        //noinspection ConstantConditions
                        volume = event.getVolume().floatValue();
                    }
                    mediaEvents.start(duration, volume);
                }
                break;
            case VIDEO_FIRST_QUARTILE:
                if (mediaEvents != null) {
                    mediaEvents.firstQuartile();
                }
                break;
            case VIDEO_HALF:
                if (mediaEvents != null) {
                    mediaEvents.midpoint();
                }
                break;
            case VIDEO_THIRD_QUARTILE:
                if (mediaEvents != null) {
                    mediaEvents.thirdQuartile();
                }
                break;
            case VIDEO_COMPLETE:
                if (mediaEvents != null) {
                    mediaEvents.complete();
                }
                break;
            case PAUSE:
                if (mediaEvents != null) {
                    mediaEvents.pause();
                }
                break;
            case RESUME:
                if (mediaEvents != null) {
                    mediaEvents.resume();
                }
                break;
            case CLICK:
                // The details are checked for a click and then for its location; if either is
                // missing the method returns without sending anything.
                AdEvent2.AdState.ClickState click = event.getTrackingEvent().getState().getClickState();
                AdEvent2.AdState.ClickLocation loc = click != null ? click.getClickLocation() : null;
                if (loc == null) {
                    return;
                }
                switch (loc) {
                    // A skip-button click reports a skip, a creative or install-button click
                    // reports a CLICK interaction, and any other location sends nothing.
                    case SKIP_BUTTON:
                        if (mediaEvents != null) {
                            mediaEvents.skipped();
                        }
                        break;
                    case CREATIVE:
                    case VIDEO_INSTALL_BUTTON:
                        if (mediaEvents != null) {
                            mediaEvents.adUserInteraction(InteractionType.CLICK);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case VIDEO_UNMUTE:
                if (mediaEvents != null) {
                    // Unmute always reports full volume 1f and mute always reports 0f, so no
                    // in-between levels are sent.
                    mediaEvents.volumeChange(1f);
                }
                break;
            case VIDEO_MUTE:
                if (mediaEvents != null) {
                    mediaEvents.volumeChange(0f);
                }
                break;
            default:
                break;
        }
    }
}
