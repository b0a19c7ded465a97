/*
 * A BannerAdController subclass that adds no behaviour: the constructor passes all seven
 * collaborators to the superclass unchanged and in the same order.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.adapter.AdapterStateHolder;

public final class WrappedAdapter extends BannerAdController {
    public WrappedAdapter(
            MediationContext context,
            AdapterStateHolder adapterStateHolder,
            BannerViewManager viewController,
            EventHub eventTracker,
            PreferenceStore adCache,
            KeyedExecutor executor,
            ActivityLifecycleTracker lifecycleTracker
    ) {
        super(context, adapterStateHolder, viewController, eventTracker, adCache, executor, lifecycleTracker);
    }
}
