/*
 * Holds actions until the gate opens, then runs them in the order they were queued; once open,
 * actions run at once on the caller's thread.
 */
package io.privonor.wave;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionGate {
    private boolean opened;
    private final List<Function0<Unit>> pendingActions = new ArrayList();

    public final boolean isOpened() {
        return this.opened;
    }

    // Runs and drops the queued actions, then lets later actions run at once.
    public final void open() {
        // Queued actions run only on the closed-to-open change, so calling open twice never
        // repeats them.
        if (!this.opened) {
            for (int i = 0; i < this.pendingActions.size(); i++) {
                this.pendingActions.get(i).invoke();
            }
            this.pendingActions.clear();
        }
        this.opened = true;
    }

    /**
     * The mask follows Kotlin's default-argument pattern: bit 1 set means clearPending was left
     * out and defaults to true.
     */
    public static /* synthetic */ void reset$default(ActionGate actionGate, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        actionGate.reset(z);
    }

    /** Kotlin callers' reset() with clearPending left out. */
    public final void reset() {
        reset(true);
    }

    /**
     * With clearPending false, the queued actions are kept and run on the next open, together with
     * any actions queued after the reset.
     */
    public final void reset(boolean clearPending) {
        if (clearPending) {
            this.pendingActions.clear();
        }
        this.opened = false;
    }

    public final void runWhenOpen(Function0<Unit> action) {
        if (this.opened) {
            action.invoke();
        } else {
            this.pendingActions.add(action);
        }
    }
}
