/*
 * Singleton view state for the main screen with nothing extra to show. Parceling writes a single
 * int, and reading returns the shared instance.
 */
package io.privonor.wave;

import android.os.Parcel;
import android.os.Parcelable;

public final class NoState extends ViewState {
    public static final NoState INSTANCE = new NoState();
    public static final Parcelable.Creator<NoState> CREATOR = new NoStateCreator();

    public static final class NoStateCreator implements Parcelable.Creator {
        @Override
        public NoState createFromParcel(Parcel parcel) {
            parcel.getClass();
            // Reading the int keeps the parcel in step with writeToParcel, and returning the
            // singleton makes every unparceled value identical to INSTANCE.
            parcel.readInt();
            return NoState.INSTANCE;
        }

        @Override
        public final Object[] newArray(int i) {
            return new NoState[i];
        }

        public final NoState[] newTypedArray(int i) {
            return new NoState[i];
        }
    }

    private NoState() {
        super(ViewStateType.MAIN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeInt(1);
    }

    /**
     * Equality depends on type only, which is consistent with the constant hash code.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1556117992;
    }

    public String toString() {
        return "NoState";
    }
}
