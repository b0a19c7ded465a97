/*
 * A modifier element that forwards one function to its superclass constructor and holds its own
 * end marker.
 */
package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class InspectableModifier extends InspectorValueInfo implements Modifier.Element {

    /**
     * Final, so each instance keeps one marker for its whole lifetime.
     */
    public final End end = new End();

    public InspectableModifier(Function1 function1) {
        super(function1);
    }

    /** Marks where the modifiers wrapped after this one end. */
    public final class End implements Modifier.Element {
    }

    /** The marker as compose-ui's own callers (inspectableWrapper) read it. */
    public final End getEnd() {
        return end;
    }
}
