/*
 * Singleton view state for the companion view type. It comes back from a parcel as the same
 * INSTANCE: writing stores a single int, and the creator reads that int back and returns INSTANCE.
 */
package io.privonor.wave;

import android.os.Parcel;
import android.os.Parcelable;

public final class CompanionViewState extends ViewState {
    public static final Parcelable.Creator<CompanionViewState> CREATOR = new CompanionViewStateCreator(0);
    public static final CompanionViewState INSTANCE = new CompanionViewState();

    private CompanionViewState() {
        super(ViewStateType.COMPANION);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality by type matches the fixed hashCode; the private constructor runs only to create
        // INSTANCE.
        return this == obj || (obj instanceof CompanionViewState);
    }

    @Override
    public final int hashCode() {
        return 1375277480;
    }

    @Override
    public final String toString() {
        return "CompanionViewState";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This int must stay in step with the readInt in createFromParcel; otherwise later fields
        // in the same parcel would be read from the wrong position.
        parcel.writeInt(1);
    }

    public static final class CompanionViewStateCreator implements Parcelable.Creator {
        public CompanionViewStateCreator() {
        }

        @Override
        public final CompanionViewState createFromParcel(Parcel parcel) {
            parcel.readInt();
            return CompanionViewState.INSTANCE;
        }

        @Override
        public final Object[] newArray(int size) {
            return new CompanionViewState[size];
        }

        public final CompanionViewState[] newTypedArray(int size) {
            return new CompanionViewState[size];
        }

        public CompanionViewStateCreator(int marker) {
        }
    }
}
