/*
 * A modifier element that forwards one function to its superclass constructor and holds its own
 * end marker.
 */
package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier$Element;

import io.ktor.util.StringValuesBuilderImpl;

import kotlin.jvm.functions.Function1;

public final class InspectableModifier extends StringValuesBuilderImpl implements Modifier$Element {

    /**
     * Final, so each instance keeps one marker for its whole lifetime.
     */
    public final InspectableModifier$End end = new InspectableModifier$End();

    public InspectableModifier(Function1 function1) {
        super(function1);
    }
}
