/*
 * Stand-in for the BidMachine SDK's native-ad media view: a plain view.
 */
package io.bidmachine.nativead.view;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }
}
