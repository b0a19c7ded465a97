/*
 * Runs a fixed helper when the argument is non-null; the argument itself is not passed on.
 */
package io.privonor.wave;

import yads.a05$$ExternalSyntheticLambda0;

public abstract class ObjectNotifier {
    public static void notifyIfNotNull(Object obj) {
        if (obj != null) {
            a05$$ExternalSyntheticLambda0.m();
        }
    }
}
