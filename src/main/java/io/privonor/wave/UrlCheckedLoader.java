/*
 * Base for loaders that run only when a named class can be found at runtime. loadIfAvailable looks
 * up the stored name with Class.forName and calls the subclass's load with the listener only if
 * the lookup succeeds; otherwise it does nothing. accepts lets every result through unless a
 * subclass overrides it.
 */
package io.privonor.wave;

public abstract class UrlCheckedLoader {

    private final String className;

    public UrlCheckedLoader(String str) {
        this.className = str;
    }

    private final boolean isClassAvailable() {
        try {
            // Class.forName also initializes the class when it is found.
            Class.forName(this.className);
            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    public boolean accepts(AdResult adResult) {
        return true;
    }

    public abstract void load(Listener listener);

    public final void loadIfAvailable(Listener listener) {
        if (isClassAvailable()) {
            load(listener);
        }
    }

    public interface Listener {
        void onClose();

        void onError(Exception exc);

        void onResult(AdResult adResult);
    }
}
