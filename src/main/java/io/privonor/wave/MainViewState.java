/*
 * Singleton view state of type MAIN with no payload, made parcelable so it survives being written
 * to and read back from a Parcel.
 */
package io.privonor.wave;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the main view state of the SDK's UI.
 */
public final class MainViewState extends ViewState {
    public static final MainViewState INSTANCE = new MainViewState();

    public static final Parcelable.Creator<MainViewState> CREATOR =
            new Parcelable.Creator<MainViewState>() {
                @Override
                public @NotNull MainViewState createFromParcel(@NotNull Parcel parcel) {
                    // Reads the single int written by writeToParcel to keep the parcel aligned,
                    // then returns the shared INSTANCE so identity is preserved.
                    parcel.readInt();
                    return INSTANCE;
                }

                @Override
                public MainViewState[] newArray(int size) {
                    return new MainViewState[size];
                }
            };

    private MainViewState() {
        super(ViewStateType.MAIN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            @NotNull android.os.Parcel parcel,
            int flags) {
        // The written 1 carries no data; it is the one int that createFromParcel consumes.
        parcel.writeInt(1);
    }

    @Override
    public String toString() {
        return "MainViewState";
    }

    @Override
    public boolean equals(
            @Nullable Object other) {
        // Any MainViewState counts as equal, which matches the constant hash code below.
        return this == other
                || other instanceof MainViewState;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps the hash consistent with equals across every instance.
        return 1096213451;
    }
}
