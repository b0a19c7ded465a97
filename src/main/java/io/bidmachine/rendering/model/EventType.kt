/*
 * The ad events that an ad phase's tasks run on.
 */
package io.bidmachine.rendering.model

enum class EventType {
    OnImpression,
    OnClick,
    OnProgress,
    OnNavigate,
    OnMute,
    OnUnMute,
    OnPause,
    OnResume,
    OnSkip,
    OnClose,
    OnStart,
    OnFirstQuartile,
    OnMidpoint,
    OnThirdQuartile,
    OnComplete,
    OnUseCustomClose,
    OnScheduled,
    OnExpand,
    OnCollapse,
}
