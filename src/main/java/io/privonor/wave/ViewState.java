/*
 * Base of the fullscreen ad screen's view states (MainViewState, NoState, CompanionViewState,
 * InstallPromptState). Each is a parcelable singleton of one page type, and currentCreative names
 * the ad slot that page shows, which tags the events sent from it.
 */
package io.privonor.wave;

import android.os.Parcelable;

public abstract class ViewState implements Parcelable {
    private final ViewStateType type;

    protected ViewState(ViewStateType type) {
        this.type = type;
    }

    public final AdSlot currentCreative() {
        switch (type) {
            case COMPANION:
                return AdSlot.COMPANION;
            case INSTALL_PROMPT:
                return AdSlot.INSTALL_PROMPT;
            default:
                return AdSlot.MAIN;
        }
    }
}
