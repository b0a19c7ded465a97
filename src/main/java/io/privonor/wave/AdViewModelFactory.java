/*
 * Creates the FullscreenAdViewModel for an AdActivity. The ad id is stored as a default argument
 * of the saved-state handle, read back from that handle when the model is built, and combined with
 * the application and the ServiceLocator dependencies.
 */
package io.privonor.wave;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Unit;

import yads.a05$$ExternalSyntheticLambda0;
import yads.g0$$ExternalSyntheticLambda0;

public final class AdViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final AdActivity owner;
    private final String adId;

    public AdViewModelFactory(AdActivity owner, String adId) {
        // The id goes into the defaults bundle so that the SavedStateHandle passed to create
        // contains adId.
        Bundle bundle = new Bundle();
        bundle.putString("adId", adId);
        Unit unit = Unit.INSTANCE;
        super(owner, bundle);
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // isAssignableFrom accepts FullscreenAdViewModel itself or any of its supertypes; any
        // other class reaches the Unknown ViewModel class path.
        if (modelClass.isAssignableFrom(FullscreenAdViewModel.class)) {
            return createViewModel(handle);
        }
        g0$$ExternalSyntheticLambda0.m("Unknown ViewModel class");
        return null;
    }

    private final FullscreenAdViewModel createViewModel(SavedStateHandle handle) {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        LinkedHashMap regular = handle.regular;
        Object value;
        try {
            value = regular.get("adId");
        } catch (ClassCastException e) {
            // Drop an entry of the wrong type from every store of the handle
            regular.remove("adId");
            // If a LiveData was registered for the key, creation stops here and null is returned.
            if (handle.liveDatas.remove("adId") != null) {
                a05$$ExternalSyntheticLambda0.m();
                return null;
            }
            handle.flows.remove("adId");
            value = null;
        }
        String savedAdId = (String) value;
        // Only a non-null id builds the model; a missing or cleared id reaches the Missing Ad
        // path.
        if (savedAdId != null) {
            return new FullscreenAdViewModel(Objects.requireNonNull(owner.getApplication()), savedAdId, serviceLocator.getObserver(), serviceLocator.getListenerRegistry(), serviceLocator.getModel(), serviceLocator.getHolderCache(), null, 64, null);
        }
        g0$$ExternalSyntheticLambda0.m("Missing Ad");
        return null;
    }
}
