/*
 * Creates the FullscreenAdViewModel for a WaveAdViewActivity. The ad id is stored as a default
 * argument of the saved-state handle, read back from that handle when the model is built, and
 * combined with the application and the ServiceLocator dependencies.
 */
package io.privonor.wave;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity;

import java.util.Objects;

public final class AdViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final WaveAdViewActivity owner;
    private final String adId;

    public AdViewModelFactory(WaveAdViewActivity owner, String adId) {
        super(owner, defaultArgs(adId));
        this.owner = owner;
        this.adId = adId;
    }

    /**
     * The id goes into the defaults bundle so that the SavedStateHandle passed to create contains
     * adId.
     */
    private static Bundle defaultArgs(String adId) {
        Bundle bundle = new Bundle();
        bundle.putString("adId", adId);
        return bundle;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // isAssignableFrom accepts FullscreenAdViewModel itself or any of its supertypes; any
        // other class reaches the Unknown ViewModel class path.
        if (modelClass.isAssignableFrom(FullscreenAdViewModel.class)) {
            return createViewModel(handle);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    private final FullscreenAdViewModel createViewModel(SavedStateHandle handle) {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        String savedAdId = handle.get("adId");
        // Only a non-null id builds the model; a missing or cleared id reaches the Missing Ad
        // path.
        if (savedAdId != null) {
            return new FullscreenAdViewModel(Objects.requireNonNull(owner.getApplication()), savedAdId, serviceLocator.getEncoder(), serviceLocator.getListenerRegistry(), serviceLocator.getModel(), serviceLocator.getHolderCache(), new TaskScheduler());
        }
        throw new IllegalArgumentException("Missing Ad");
    }
}
