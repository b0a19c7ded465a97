/*
 * Holds a fixed set of two Kotlin class references, the MraidError HTML-wrapper error type and the
 * AdEvent2 event type. The set is built once when the class loads and returned as the same instance
 * on every call.
 */
package io.privonor.wave;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class SupportedClasses {

    private static final Set supportedClasses = ArraysKt.toSet(new KClass[]{
            Reflection.getOrCreateKotlinClass(WebViewMraidController.MraidError.HtmlWrapperError.class),
            Reflection.getOrCreateKotlinClass(AdEvent2.class)});

    public static final Set getSupportedClasses() {
        return supportedClasses;
    }
}
