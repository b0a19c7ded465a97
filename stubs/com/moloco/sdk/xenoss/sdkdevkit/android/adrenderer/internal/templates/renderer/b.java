/*
 * Stand-in for the Moloco SDK's merged template renderer view (a host SDK): a plain view.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.content.Context;
import android.view.View;

public class b extends View {
    public b(Context context) {
        super(context);
    }
}
