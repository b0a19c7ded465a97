/*
 * Singleton view state for the install-prompt screen that keeps its identity through parceling.
 * Writing stores one int, and reading consumes that int and returns the shared instance.
 */
package io.privonor.wave;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstallPromptState extends ViewState {
    public static final InstallPromptState INSTANCE = new InstallPromptState();
    public static final Parcelable.Creator<InstallPromptState> CREATOR = new InstallPromptStateCreator();

    public static final class InstallPromptStateCreator implements Parcelable.Creator {
        @Override
        public InstallPromptState createFromParcel(Parcel parcel) {
            parcel.getClass();
            // The int must be read to keep the parcel position in step with writeToParcel, even
            // though its value is ignored.
            parcel.readInt();
            return InstallPromptState.INSTANCE;
        }

        @Override
        public final Object[] newArray(int i) {
            return new InstallPromptState[i];
        }

        public final InstallPromptState[] newTypedArray(int i) {
            return new InstallPromptState[i];
        }
    }

    private InstallPromptState() {
        super(ViewStateType.INSTALL_PROMPT);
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
     * All instances compare equal, which matches the fixed hash code.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallPromptState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1408242854;
    }

    public String toString() {
        return "InstallPromptState";
    }
}
