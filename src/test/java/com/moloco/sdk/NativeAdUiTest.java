/*
 * Renders the native ad's playback control inside a themed Compose host on a Robolectric activity,
 * then checks it through the semantics tree. The test finds the button by its test tag, checks the
 * icon's content description and invokes its click action. The composable is wrapped first in a
 * ComposableLambdaImpl and then in ThemedContent, so that Java can pass it to setContent. The main
 * looper must be idled before the semantics tree exists. The find helper walks the unmerged tree
 * depth-first and returns the first node carrying the tag.
 */
package com.moloco.sdk;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.moloco.sdk.internal.publisher.nativead.ui.NativeUiComposables;
import com.moloco.sdk.internal.publisher.nativead.ui.ThemedContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdUiTest {

    /** The box the native ad places its controls in; its alignment is not checked here. */
    private static final BoxScope BOX = new BoxScope() {
        @Override
        public Modifier align(Modifier modifier, Alignment alignment) {
            return modifier;
        }

        // Like align, returns the modifier unchanged.
        @Override
        public Modifier matchParentSize(Modifier modifier) {
            return modifier;
        }
    };

    @Test
    public void playbackControlIsATaggedButtonThatToggles() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // Records each click so the test can check that the action reached this callback exactly
        // once.
        Function0<Unit> onClick = () -> {
            clicks.add("toggle");
            return Unit.INSTANCE;
        };
        // The lambda takes a modifier and ignores it; its body calls the playback control with
        // BOX, true and the click callback, and passes 0 as the changed flags.
        ComposableLambdaImpl adContent = (ComposableLambdaImpl) ComposableLambdaKt.composableLambdaInstance(5, true,
                (Function3<Modifier, Composer, Integer, Unit>) (modifier, composer, changed) -> {
                    NativeUiComposables.playbackControl.invoke(BOX, true, onClick, composer, 0);
                    return Unit.INSTANCE;
                });
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        // The raw Function2 cast lets Java hand ThemedContent to setContent.
        view.setContent((Function2) new ThemedContent(adContent, 0));
        // Idling the main looper runs the pending composition and layout, which fills in the
        // semantics tree read below.
        shadowOf(Looper.getMainLooper()).idle();

        // The view's first child is the Compose root, cast to ViewRootForTest to reach its
        // semantics owner; the unmerged tree keeps the button and its icon as separate nodes.
        SemanticsNode root = ((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
        SemanticsNode button = find(root, "playback_control_button");
        // If the button has no child nodes, its own config must carry both the description and the
        // click action.
        SemanticsNode icon = button.getChildren().isEmpty() ? button : button.getChildren().get(0);
        assertEquals(Collections.singletonList("play/pause"),
                icon.getConfig().getOrElse(SemanticsProperties.INSTANCE.getContentDescription(), () -> null));
        icon.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(Collections.singletonList("toggle"), clicks);
    }

    private static SemanticsNode find(SemanticsNode node, String tag) {
        // getOrElseNullable yields null for an untagged node, and tag.equals(null) is false, so
        // such nodes just fall through to their children.
        if (tag.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, tag);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no node in this subtree has the tag; the caller then fails on that
        // null.
        return null;
    }
}
