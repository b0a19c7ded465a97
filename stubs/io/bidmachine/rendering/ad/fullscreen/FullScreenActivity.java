/*
 * Stand-in for the rendering engine's fullscreen activity (a host part): shows the ad handed over
 * in _Bitmaps.a, tells its listener it was shown, and on closing that it finished and closed.
 */
package io.bidmachine.rendering.ad.fullscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import coil.util._Bitmaps;

import io.bidmachine.rendering.internal.state.AdState;

public class FullScreenActivity extends Activity {

    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = (FullScreenAd) _Bitmaps.a;
        _Bitmaps.a = null;
        if (ad == null) {
            finish();
            return;
        }
        if (ad.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.adView.getParent()).removeView(ad.adView);
        }
        setContentView(ad.adView);
        ad.state.state = AdState.SHOWN;
        FullScreenAd.Listener listener = ad.listener;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.state.finished.set(true);
            FullScreenAd.Listener listener = ad.listener;
            if (listener != null) {
                listener.onAdFinished();
                listener.onAdClosed();
            }
        }
    }
}
