/*
 * Stand-in for a merged synthetic lambda of a shrunk library build (foreign code): its m() is the
 * throw helper that the saved-state value check (AdViewModelFactory) and ObjectNotifier reach, and
 * it throws as that check does on a value it can't keep.
 */
package yads;

public final class a05$$ExternalSyntheticLambda0 {
    private a05$$ExternalSyntheticLambda0() {
    }

    public static void m() {
        throw new IllegalArgumentException("Can't put a value of this type into saved state");
    }
}
