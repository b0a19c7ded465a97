/*
 * Turns a Rendering protobuf configuration taken from the mediation parameters into AdParams, then
 * drives a FullScreenAd through load, show and destroy for the unified fullscreen ad contract.
 * load builds the visibility settings, orientation, top-level background, custom params and cache
 * type, plus one AdPhaseParams per usable phase, with events grouped by source and event type and
 * tasks mapped to integer codes. It then stores the FullScreenAd in the fullScreenAd field and
 * starts its AdView loading. show reads that same field, checks its state, applies an optional
 * watermark and launches FullScreenActivity. onDestroy releases the ad and clears the field, so
 * show fails after destroy until load runs again.
 */
package io.bidmachine.ads.networks.adaptiverendering;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import coil.network.EmptyNetworkObserver;
import coil.util._Bitmaps;
import coil.util._FileSystems;

import com.google.protobuf.ProtocolStringList;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

import io.bidmachine.AdResponseManager$1;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;
import io.bidmachine.core.Logger;
import io.bidmachine.iab.mraid.MraidWebView$$ExternalSyntheticLambda0;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.rendering.ad.fullscreen.FullScreenActivity;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd$$ExternalSyntheticLambda2;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAdViewListener;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.RenderingDefaults;
import io.bidmachine.rendering.internal.RenderingError;
import io.bidmachine.rendering.internal.state.AdState;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.AdParams;
import io.bidmachine.rendering.model.AdPhaseParams;
import io.bidmachine.rendering.model.AnimationEventType;
import io.bidmachine.rendering.model.Background;
import io.bidmachine.rendering.model.CacheType;
import io.bidmachine.rendering.model.EventTaskParams;
import io.bidmachine.rendering.model.EventType;
import io.bidmachine.rendering.model.Gradient;
import io.bidmachine.rendering.model.MethodParams;
import io.bidmachine.rendering.model.Orientation;
import io.bidmachine.rendering.model.VisibilityParams;
import io.bidmachine.unified.AdObjectMediationParams;
import io.bidmachine.unified.DataConverter;
import io.bidmachine.unified.UnifiedFullscreenAd;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.util.UiUtils;
import io.bidmachine.util.Utils;
import io.bidmachine.utils.BMError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import yads.lw1$$ExternalSyntheticLambda7;

/**
 * Passes the unified fullscreen calls on to one FullScreenAd built from a Rendering configuration;
 * all state between calls lives in the single fullScreenAd field.
 */
public final class AdaptiveRenderingFullscreenAd extends UnifiedFullscreenAd {

    /**
     * Set by load once AdParams are built, even when the ad's state then refuses to load; read by
     * show and cleared by onDestroy, so it is null before the first successful parse and after
     * destroy.
     */
    public FullScreenAd fullScreenAd;

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedFullscreenAdCallback adCallback,
            UnifiedFullscreenAdRequestParams requestParams,
            AdObjectMediationParams mediationParams,
            NetworkAdUnit networkAdUnit) {

        // The contract hands the fullscreen callback in.
        UnifiedFullscreenAdCallback callback = adCallback;
        Context context = contextProvider.getApplicationContext();
        // The converter turns loosely typed mediation values into Float or Boolean and may return
        // null, which the fallbacks below handle.
        DataConverter dataConverter = mediationParams.dataConverter;
        // Anything other than a Rendering instance, including a missing key, leaves adParams null,
        // and load then ends in onAdLoadFailed with a notFound error.
        Object renderingConfig = mediationParams.getObjectOrNull("rendering_configuration", null);
        AdParams adParams;
        if (renderingConfig instanceof Rendering) {
            Float pixelThresholdValue = dataConverter.toFloatOrNull(
                    mediationParams.getObjectOrNull("viewability_pixel_threshold", null));
            // When the converter gives null the threshold falls back to 0.5; otherwise the
            // converted value is used as is, with no range check at this point.
            float pixelThreshold = pixelThresholdValue != null ? pixelThresholdValue.floatValue() : 0.5F;
            Boolean defaultFlag = Boolean.FALSE;
            Boolean ignoreWindowFocusValue = dataConverter.toBooleanOrNull(
                    mediationParams.getObjectOrNull("viewability_ignore_window_focus", defaultFlag), defaultFlag);
            boolean ignoreWindowFocus = ignoreWindowFocusValue != null ? ignoreWindowFocusValue.booleanValue() : false;
            Boolean ignoreOverlapValue = dataConverter.toBooleanOrNull(
                    mediationParams.getObjectOrNull("viewability_ignore_overlap", defaultFlag), defaultFlag);
            boolean ignoreOverlap = ignoreOverlapValue != null ? ignoreOverlapValue.booleanValue() : false;
            Rendering rendering = (Rendering) renderingConfig;
            // Visibility settings are built once here and apply to the whole ad, not to single
            // phases.
            VisibilityParams visibilityParams = new VisibilityParams(pixelThreshold, ignoreWindowFocus, ignoreOverlap);
            // One observer instance is handed to every createAdElementParams call below, across
            // ads and controls of all phases.
            EmptyNetworkObserver networkObserver = new EmptyNetworkObserver(1);
            // Collects the non-default phases in sorted order; a phase with sequence -1 goes to
            // defaultPhaseParams instead of this list.
            LinkedList phaseParamsList = new LinkedList<>();
            HashMap customParams = new HashMap<>();
            // Only portrait and landscape yield a value; system, invalid, unrecognized and any
            // other constant all leave orientation null, differing only in whether they log at
            // debug or error level, and a null orientation is passed on to AdParams as is.
            Rendering.Orientation renderingOrientation = rendering.getOrientation();
            Orientation orientation;
            if (renderingOrientation != null) {
                switch (renderingOrientation) {
                    case ORIENTATION_PORTRAIT:
                        orientation = Orientation.Portrait;
                        break;
                    case ORIENTATION_LANDSCAPE:
                        orientation = Orientation.Landscape;
                        break;
                    case ORIENTATION_SYSTEM:
                        orientation = null;
                        break;
                    case ORIENTATION_INVALID:
                    case UNRECOGNIZED:
                        Logger.d(new AdaptiveRenderingParamsKt$$ExternalSyntheticLambda5(renderingOrientation, 0));
                        orientation = null;
                        break;
                    default:
                        Logger.e(new AdaptiveRenderingParamsKt$$ExternalSyntheticLambda5(renderingOrientation, 1));
                        orientation = null;
                        break;
                }
            } else {
                orientation = null;
            }
            // The top-level background goes through the same helper that converts each phase's
            // background further down.
            Background background = AdaptiveRenderingParams.createBackground(rendering.getBackground());
            Map<String, String> renderingCustomParams = rendering.getCustomParamsMap();
            // Clearing before putAll makes the map hold exactly the configuration's custom params;
            // a null map leaves it empty.
            customParams.clear();
            if (renderingCustomParams != null) {
                customParams.putAll(renderingCustomParams);
            }
            // Full, partial and stream load map directly; invalid or unrecognized values are
            // logged at debug level, any other at error level, and both yield null, which later
            // falls back to FullLoad. Example: CACHE_TYPE_STREAM_LOAD gives StreamLoad, while
            // CACHE_TYPE_INVALID ends up as FullLoad.
            Rendering.CacheType renderingCacheType = rendering.getCacheType();
            CacheType cacheType = CacheType.FullLoad;
            CacheType resolvedCacheType;
            if (renderingCacheType != null) {
                switch (renderingCacheType) {
                    case CACHE_TYPE_FULL_LOAD:
                        resolvedCacheType = cacheType;
                        break;
                    case CACHE_TYPE_PARTIAL_LOAD:
                        resolvedCacheType = CacheType.PartialLoad;
                        break;
                    case CACHE_TYPE_STREAM_LOAD:
                        resolvedCacheType = CacheType.StreamLoad;
                        break;
                    case CACHE_TYPE_INVALID:
                    case UNRECOGNIZED:
                        Logger.d(new AdaptiveRenderingParamsKt$$ExternalSyntheticLambda1(renderingCacheType, 0));
                        resolvedCacheType = null;
                        break;
                    default:
                        Logger.e(new AdaptiveRenderingParamsKt$$ExternalSyntheticLambda1(renderingCacheType, 1));
                        resolvedCacheType = null;
                        break;
                }
            } else {
                resolvedCacheType = null;
            }
            if (resolvedCacheType == null) {
                resolvedCacheType = null;
            }
            List<Rendering.Phase> phasesList = rendering.getPhasesList();
            // The protobuf list is copied into a mutable list so it can be sorted with the
            // AdResponseManager$1 comparator without touching the message; lists of zero or one
            // phase skip sorting.
            List sortedPhases = CollectionsKt.toMutableList((Collection) phasesList);
            if (sortedPhases.size() > 1) {
                CollectionsKt.sortWith(sortedPhases, new AdResponseManager$1(11));
            }
            AdPhaseParams defaultPhaseParams = null;
            for (Rendering.Phase phase : (List<Rendering.Phase>) sortedPhases) {
                AdPhaseParams phaseParams;
                // Null phases and the protobuf default instance, compared by reference, are
                // skipped, so an empty phase message adds nothing to the result.
                if (phase != null && phase != Rendering.Phase.getDefaultInstance()) {
                    int sequence = phase.getSequence();
                    // Every per-phase collection is created fresh inside the loop, so nothing
                    // carries over from one phase to the next.
                    ArrayList adElements = new ArrayList<>();
                    ArrayList controlElements = new ArrayList<>();
                    ArrayList methods = new ArrayList<>();
                    HashMap eventTasksBySource = new HashMap<>();
                    HashMap phaseCustomParams = new HashMap<>();
                    EnumMap animations = new EnumMap<>(AnimationEventType.class);
                    ArrayList stateGroups = new ArrayList<>();
                    Background phaseBackground = AdaptiveRenderingParams.createBackground(phase.getBackground());
                    List<Rendering.AdaptiveAnimation> animationsList = phase.getAnimationsList();
                    // The createAnimationMap result is copied into an EnumMap keyed by
                    // AnimationEventType; a null result leaves the phase with no animations.
                    Map animationMap = AdaptiveRenderingParams.createAnimationMap(animationsList);
                    animations.clear();
                    if (animationMap != null) {
                        animations.putAll(MapsKt.toMutableMap(animationMap));
                    }
                    ProtocolStringList stateGroupsList = phase.getStateGroupsList();
                    // State group names keep their protobuf order and any duplicates are kept as
                    // given.
                    List stateGroupNames = CollectionsKt.toMutableList(stateGroupsList);
                    stateGroups.clear();
                    if (stateGroupNames != null) {
                        stateGroups.addAll(stateGroupNames);
                    }
                    Map<String, String> customParamsMap = phase.getCustomParamsMap();
                    phaseCustomParams.clear();
                    if (customParamsMap != null) {
                        phaseCustomParams.putAll(customParamsMap);
                    }
                    // A color string that cannot be parsed gives null, and the phase then uses the
                    // fixed constant in the else branch.
                    Integer parsedColor = Utils.parseColorRGBASafely(phase.getBackgroundColor());
                    int backgroundColor;
                    if (parsedColor != null) {
                        backgroundColor = parsedColor;
                    } else {
                        backgroundColor = -16777216;
                    }
                    // Ad and control components go through the same converter; components it
                    // returns null for are dropped, so either list may end up shorter than the
                    // protobuf list or even empty.
                    List<Rendering.Phase.ViewComponent> adsList = phase.getAdsList();
                    for (Rendering.Phase.ViewComponent component : adsList) {
                        AdElementParams elementParams = AdaptiveRenderingParams.createAdElementParams(component, networkObserver);
                        if (elementParams != null) {
                            adElements.add(elementParams);
                        }
                    }
                    List<Rendering.Phase.ViewComponent> controlsList = phase.getControlsList();
                    for (Rendering.Phase.ViewComponent component : controlsList) {
                        AdElementParams elementParams = AdaptiveRenderingParams.createAdElementParams(component, networkObserver);
                        if (elementParams != null) {
                            controlElements.add(elementParams);
                        }
                    }
                    List<Rendering.Phase.Event> eventsList = phase.getEventsList();
                    for (Rendering.Phase.Event event : eventsList) {
                        Gradient eventParams;
                        // Null or default-instance events are dropped before their name is looked
                        // at.
                        if (event != null && event != Rendering.Phase.Event.getDefaultInstance()) {
                            Rendering.Phase.Event.EventName eventName = event.getName();
                            EventType eventType;
                            // Event names map one to one onto EventType; an unmapped name is
                            // logged at error level and the whole event is skipped, its tasks
                            // included.
                            if (eventName != null) {
                                switch (eventName) {
                                    case EVENT_NAME_ON_IMPRESSION:
                                        eventType = EventType.OnImpression;
                                        break;
                                    case EVENT_NAME_ON_CLICK:
                                        eventType = EventType.OnClick;
                                        break;
                                    case EVENT_NAME_ON_PROGRESS:
                                        eventType = EventType.OnProgress;
                                        break;
                                    case EVENT_NAME_ON_NAVIGATE:
                                        eventType = EventType.OnNavigate;
                                        break;
                                    case EVENT_NAME_ON_MUTE:
                                        eventType = EventType.OnMute;
                                        break;
                                    case EVENT_NAME_ON_UNMUTE:
                                        eventType = EventType.OnUnMute;
                                        break;
                                    case EVENT_NAME_ON_PAUSE:
                                        eventType = EventType.OnPause;
                                        break;
                                    case EVENT_NAME_ON_RESUME:
                                        eventType = EventType.OnResume;
                                        break;
                                    case EVENT_NAME_ON_SKIP:
                                        eventType = EventType.OnSkip;
                                        break;
                                    case EVENT_NAME_ON_CLOSE:
                                        eventType = EventType.OnClose;
                                        break;
                                    case EVENT_NAME_ON_START:
                                        eventType = EventType.OnStart;
                                        break;
                                    case EVENT_NAME_ON_FIRST_QUARTILE:
                                        eventType = EventType.OnFirstQuartile;
                                        break;
                                    case EVENT_NAME_ON_MIDPOINT:
                                        eventType = EventType.OnMidpoint;
                                        break;
                                    case EVENT_NAME_ON_THIRD_QUARTILE:
                                        eventType = EventType.OnThirdQuartile;
                                        break;
                                    case EVENT_NAME_ON_COMPLETE:
                                        eventType = EventType.OnComplete;
                                        break;
                                    case EVENT_NAME_ON_USE_CUSTOM_CLOSE:
                                        eventType = EventType.OnUseCustomClose;
                                        break;
                                    case EVENT_NAME_ON_SCHEDULED:
                                        eventType = EventType.OnScheduled;
                                        break;
                                    case EVENT_NAME_ON_EXPAND:
                                        eventType = EventType.OnExpand;
                                        break;
                                    case EVENT_NAME_ON_COLLAPSE:
                                        eventType = EventType.OnCollapse;
                                        break;
                                    default:
                                        Logger.e(new MraidWebView$$ExternalSyntheticLambda0(eventName, 18));
                                        eventType = null;
                                        break;
                                }
                            } else {
                                eventType = null;
                            }
                            if (eventType != null) {
                                List<Rendering.Phase.Event.Task> tasksList = event.getTasksList();
                                Iterable<Rendering.Phase.Event.Task> tasks = (Iterable) tasksList;
                                ArrayList taskParamsList = new ArrayList<>();
                                for (Rendering.Phase.Event.Task task : tasks) {
                                    EventTaskParams taskParams;
                                    if (task != null && task != Rendering.Phase.Event.Task.getDefaultInstance()) {
                                        Rendering.Phase.Event.Task.TaskName taskName = task.getName();
                                        int taskType;
                                        if (taskName != null) {
                                            // The switch starts from 16 and
                                            // TASK_NAME_SIMULATE_CLICK only breaks, so that task
                                            // keeps 16; every other known name sets its own code.
                                            taskType = 16;
                                            switch (taskName) {
                                                case TASK_NAME_START:
                                                    taskType = 13;
                                                    break;
                                                case TASK_NAME_MUTE:
                                                    taskType = 6;
                                                    break;
                                                case TASK_NAME_UNMUTE:
                                                    taskType = 7;
                                                    break;
                                                case TASK_NAME_TRACK:
                                                    taskType = 1;
                                                    break;
                                                case TASK_NAME_CLOSE:
                                                    taskType = 5;
                                                    break;
                                                case TASK_NAME_SKIP:
                                                    taskType = 4;
                                                    break;
                                                case TASK_NAME_OPEN:
                                                    taskType = 2;
                                                    break;
                                                case TASK_NAME_SHOW:
                                                    taskType = 9;
                                                    break;
                                                case TASK_NAME_HIDE:
                                                    taskType = 10;
                                                    break;
                                                case TASK_NAME_PROGRESS:
                                                    taskType = 11;
                                                    break;
                                                case TASK_NAME_SCHEDULE:
                                                    taskType = 12;
                                                    break;
                                                case TASK_NAME_LOCK_VISIBILITY:
                                                    taskType = 14;
                                                    break;
                                                case TASK_NAME_UNLOCK_VISIBILITY:
                                                    taskType = 15;
                                                    break;
                                                case TASK_NAME_NOTIFY_OPEN:
                                                    taskType = 3;
                                                    break;
                                                case TASK_NAME_SIMULATE_CLICK:
                                                    break;
                                                case TASK_NAME_PRIVACY_SHEET:
                                                    taskType = 17;
                                                    break;
                                                case TASK_NAME_REPEAT:
                                                    taskType = 8;
                                                    break;
                                                case TASK_NAME_TOGGLE_STATE_GROUPS:
                                                    taskType = 18;
                                                    break;
                                                case TASK_NAME_EXPAND:
                                                    taskType = 19;
                                                    break;
                                                case TASK_NAME_COLLAPSE:
                                                    taskType = 20;
                                                    break;
                                                default:
                                                    Logger.e(new MraidWebView$$ExternalSyntheticLambda0(taskName, 16));
                                                    // Unknown task names are logged and get 0, which the
                                                    // check below treats as unusable.
                                                    taskType = 0;
                                                    break;
                                            }
                                        } else {
                                            taskType = 0;
                                        }
                                        // Code 0, from an unknown or null name, drops the task;
                                        // for example an event with tasks TRACK and an unknown
                                        // name yields a single EventTaskParams with code 1.
                                        if (taskType != 0) {
                                            String target = task.getTarget();
                                            String value = task.getValue();
                                            ProtocolStringList taskStateGroupsList = task.getStateGroupsList();
                                            List taskStateGroups = CollectionsKt.toList(taskStateGroupsList);
                                            taskParams = new EventTaskParams(taskType, target, taskStateGroups, value);
                                        } else {
                                            taskParams = null;
                                        }
                                    } else {
                                        taskParams = null;
                                    }
                                    if (taskParams != null) {
                                        taskParamsList.add(taskParams);
                                    }
                                }
                                // The event's source becomes the outer grouping key below.
                                String source = event.getSource();
                                // Gradient carries the event type, source and converted tasks; an
                                // event whose tasks were all dropped still builds one here but is
                                // discarded in the next step.
                                eventParams = new Gradient(eventType, source, taskParamsList);
                            } else {
                                eventParams = null;
                            }
                        } else {
                            eventParams = null;
                        }
                        if (eventParams != null) {
                            ArrayList eventTaskParams = (ArrayList) eventParams.tasks;
                            // Events with no surviving tasks add nothing, so no empty entries
                            // appear in the map.
                            if (!eventTaskParams.isEmpty()) {
                                String source = (String) eventParams.source;
                                // eventTasksBySource is keyed by source, then by EventType, and
                                // repeated events with the same source and type append to one
                                // list. Example: two OnClick events from source "btn" with one
                                // task each give "btn" to OnClick to a list of both tasks, in
                                // event order.
                                Map tasksByEventType = (Map) eventTasksBySource.get(source);
                                if (tasksByEventType == null) {
                                    tasksByEventType = new EnumMap<>(EventType.class);
                                    eventTasksBySource.put(source, tasksByEventType);
                                }
                                EventType eventType = (EventType) eventParams.eventType;
                                List eventTasks = (List) tasksByEventType.get(eventType);
                                if (eventTasks == null) {
                                    eventTasks = new ArrayList<>();
                                    tasksByEventType.put(eventType, eventTasks);
                                }
                                eventTasks.addAll(eventTaskParams);
                            }
                        }
                    }
                    // Every method component becomes a MethodParams by name; requireNonNull throws
                    // if a name is null, which ends the whole load call with an exception instead
                    // of a failure callback.
                    List<Rendering.Phase.MethodComponent> methodsList = phase.getMethodsList();
                    for (Rendering.Phase.MethodComponent component : methodsList) {
                        String name = component.getName();
                        methods.add(new MethodParams(Objects.requireNonNull(name)));
                    }
                    // The color is boxed because AdPhaseParams takes an Integer; thanks to the
                    // fallback it is never null here.
                    Integer boxedBackgroundColor = backgroundColor;
                    phaseParams = new AdPhaseParams(sequence, phaseBackground, boxedBackgroundColor, adElements,
                            controlElements, methods, eventTasksBySource, phaseCustomParams, animations, stateGroups);
                } else {
                    phaseParams = null;
                }
                if (phaseParams != null) {
                    // Sequence -1 marks the default phase
                    if (phase.getSequence() == -1) {
                        // If several phases have sequence -1, the last one in sorted order wins,
                        // and none of them enters phaseParamsList.
                        defaultPhaseParams = phaseParams;
                    } else {
                        phaseParamsList.add(phaseParams);
                    }
                }
            }
            // With no resolved cache type, cacheType keeps its FullLoad initial value; otherwise
            // the resolved value replaces it.
            if (resolvedCacheType == null) {
                int initialized = RenderingDefaults.initialized;
            } else {
                cacheType = resolvedCacheType;
            }
            // AdParams bundles the whole conversion; phases arrive in sorted order, and
            // defaultPhaseParams stays null when no phase had sequence -1.
            adParams = new AdParams(cacheType, phaseParamsList, visibilityParams, defaultPhaseParams, orientation,
                    background, customParams);
        } else {
            adParams = null;
        }
        if (adParams == null) {
            // Returns before any FullScreenAd is created, so the field keeps whatever an earlier
            // load left in it.
            callback.onAdLoadFailed(BMError.notFound("rendering_configuration"));
            return;
        }
        if (adParams != null) {
            FullScreenAd fullScreenAd = new FullScreenAd(context, adParams);
            // The listener is built from the application context and the fullscreen callback and
            // is attached before adView.load() runs.
            fullScreenAd.listener = new AdaptiveRenderingAdListener(context, callback);
            // Stored before the canLoad check, so even an ad whose state refuses to load stays
            // reachable by show and onDestroy.
            this.fullScreenAd = fullScreenAd;
            if (!fullScreenAd.state.canLoad()) {
                callback.onAdLoadFailed(BMError.internal("AdaptiveRendering fullscreen object can't be loaded"));
                return;
            }
            // The view listener wraps this FullScreenAd and is set before adView.load(), so the
            // view already has it when loading begins.
            FullScreenAdViewListener adViewListener = new FullScreenAdViewListener(fullScreenAd);
            AdView adView = fullScreenAd.adView;
            adView.setAdViewListener(adViewListener);
            adView.load();
            return;
        }
        lw1$$ExternalSyntheticLambda7.m("Required value was null.");
    }

    @Override
    public final void onDestroy() {
        // Works on a local copy and nulls the field in every case, so a second onDestroy call does
        // nothing.
        FullScreenAd fullScreenAd = this.fullScreenAd;
        if (fullScreenAd != null) {
            // The state is released before the view is destroyed.
            fullScreenAd.state.release();
            fullScreenAd.adView.destroy();
        }
        this.fullScreenAd = null;
    }

    @Override
    public final void show(
            ContextProvider contextProvider,
            UnifiedFullscreenAdCallback callback,
            RendererConfiguration rendererConfiguration) {

        // Checks run in a fixed order: missing ad, not loaded, already finished; each reports
        // onAdShowFailed with its own message and returns before anything is shown.
        FullScreenAd fullScreenAd = this.fullScreenAd;
        if (fullScreenAd == null) {
            callback.onAdShowFailed(BMError.internal("AdaptiveRendering fullscreen object is null"));
            return;
        }
        AdState state = fullScreenAd.state;
        if (!state.isLoaded()) {
            callback.onAdShowFailed(BMError.internal("AdaptiveRendering fullscreen object not loaded"));
            return;
        }
        // finished is an atomic flag on the state, read with get(); once it is set this
        // FullScreenAd is refused here on every later show.
        if (state.finished.get()) {
            callback.onAdShowFailed(BMError.internal("AdaptiveRendering fullscreen object already is finished"));
            return;
        }
        // The watermark is optional: a null configuration or a null drawable leaves the view
        // unchanged.
        if (rendererConfiguration != null) {
            Context context = contextProvider.getApplicationContext();
            Drawable watermarkDrawable = rendererConfiguration.getWatermarkDrawable(context);
            if (watermarkDrawable != null) {
                fullScreenAd.adView.setWatermark(watermarkDrawable);
            }
        }
        Context context = contextProvider.getApplicationContext();
        if (!state.isLoaded()) {
            RenderingError error = new RenderingError("FullScreenAd not loaded", 11, false);
            // This failure is posted to the UI thread through the lambda with the FullScreenAd and
            // the error, rather than sent to the callback directly.
            UiUtils.onUiThread(new FullScreenAd$$ExternalSyntheticLambda2(fullScreenAd, error, 0));
            return;
        }
        try {
            // The ad goes into the static _Bitmaps.a before the launch, and the intent comes from
            // _FileSystems.a with the application context and FullScreenActivity.
            _Bitmaps.a = fullScreenAd;
            safedkStartActivity(context, _FileSystems.a(context, FullScreenActivity.class));
        } catch (Throwable e) {
            // If building the intent or starting the activity throws, the static reference is
            // cleared so it no longer holds this ad, and the failure is posted on the UI thread.
            _Bitmaps.a = null;
            RenderingError error = new RenderingError("Ad is null", 11, false);
            UiUtils.onUiThread(new FullScreenAd$$ExternalSyntheticLambda2(fullScreenAd, error, 0));
        }
    }

    /**
     * Wraps startActivity with a log line and an ad-click detection call on the intent; a null
     * intent returns without starting anything.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Detection runs before startActivity, so it sees the intent even when starting the
        // activity then throws into show's catch block.
        BrandSafetyUtils.detectAdClick(intent, "io.bidmachine");
        context.startActivity(intent);
    }

}
