/*
 * Stand-in for a merged synthetic lambda class of another library (foreign name), with
 * the ids com.moloco.sdk uses: 20, the UserAgent plugin's config block, which sets the agent to
 * the system's HTTP agent string; 23, the semantics of the native ad's play/pause button, which
 * tags it "playback_control_button".
 */
package com.inmobi.media;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import io.ktor.client.plugins.UserAgentConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class E6$$ExternalSyntheticLambda0 implements Function1<Object, Unit> {
    private final int id;

    public E6$$ExternalSyntheticLambda0(int id) {
        this.id = id;
    }

    @Override
    public Unit invoke(Object receiver) {
        if (id == 23) {
            SemanticsPropertiesKt.setTestTag((SemanticsPropertyReceiver) receiver, "playback_control_button");
            return Unit.INSTANCE;
        }
        if (id != 20) {
            throw new UnsupportedOperationException("no block " + id);
        }
        String agent = System.getProperty("http.agent");
        if (agent != null) {
            ((UserAgentConfig) receiver).setAgent(agent);
        }
        return Unit.INSTANCE;
    }
}
