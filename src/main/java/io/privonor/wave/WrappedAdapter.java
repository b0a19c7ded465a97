/*
 * A BannerAdController subclass that adds no behaviour: the constructor passes all seven
 * collaborators to the superclass unchanged and in the same order.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.adapter.AdapterStateHolder;

public final class WrappedAdapter extends BannerAdController {
    public WrappedAdapter(
            MediationContext context,
            AdapterStateHolder adapterKit,
            BannerViewManager bannerViewer,
            EventHub clickRegistry,
            PreferenceStore voyager,
            KeyedExecutor executor,
            ActivityLifecycleTracker lifecycleTracker
    ) {
        super(context, adapterKit, bannerViewer, clickRegistry, voyager, executor, lifecycleTracker);
    }
}
