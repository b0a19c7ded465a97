/*
 * Holds a fixed set of two Kotlin class references, the MraidError HTML-wrapper error type and the
 * AdEvent event type. The set is built once when the class loads and returned as the same instance
 * on every call.
 */
package io.privonor.wave;

import java.util.Set;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class SupportedClasses {

    private static final Set supportedClasses = ArraysKt___ArraysKt.toSet(new KClass[]{
            Reflection.getOrCreateKotlinClass(MraidError.HtmlWrapper.HtmlWrapperError.class),
            Reflection.getOrCreateKotlinClass(AdEvent.Event.class)});

    public static final Set getSupportedClasses() {
        return supportedClasses;
    }
}
