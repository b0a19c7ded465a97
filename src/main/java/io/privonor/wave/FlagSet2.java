/*
 * Holds three optional flags. Each starts as null, meaning unset, and becomes true or false only
 * once its setter is called. The getters return the nullable Boolean, so callers can tell unset
 * from false.
 */
package io.privonor.wave;

public final class FlagSet2 {

    private Boolean flagFirst;

    private Boolean flagSecond;

    private Boolean flagThird;

    public final Boolean getFlagFirst() {
        return this.flagFirst;
    }

    public final Boolean getFlagSecond() {
        return this.flagSecond;
    }

    public final Boolean getFlagThird() {
        return this.flagThird;
    }

    public final void setFlagFirst(boolean z) {
        this.flagFirst = Boolean.valueOf(z);
    }

    public final void setFlagSecond(boolean z) {
        this.flagSecond = Boolean.valueOf(z);
    }

    public final void setFlagThird(boolean z) {
        this.flagThird = Boolean.valueOf(z);
    }
}
