/*
 * Stand-in for Play Core's merged asset-pack state listener (ReceiverDispatcher branch 11 hands it
 * each broadcast it gets): it keeps the broadcasts received, oldest first.
 */
package com.google.android.play.core.assetpacks;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class bb {
    public final List<Intent> received = new ArrayList<>();

    public void c(Intent intent) {
        received.add(intent);
    }
}
