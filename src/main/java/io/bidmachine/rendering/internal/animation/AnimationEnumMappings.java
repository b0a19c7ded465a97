/*
 * The case tables of the element animations, indexed by ordinal: event type (1 show, 2 hide),
 * animation type (1 fade, 2 slide), bound side (1 left, 2 right, 3 centre X, 4 top, 5 bottom,
 * 6 centre Y) and direction (1 left, 2 right, 3 top, 4 bottom).
 */
package io.bidmachine.rendering.internal.animation;

import io.bidmachine.rendering.model.AnimationDirectionType;
import io.bidmachine.rendering.model.AnimationEventType;
import io.bidmachine.rendering.model.AnimationParams;
import io.bidmachine.rendering.model.ElementLayoutParams;

public final class AnimationEnumMappings {

    public static final int[] $EnumSwitchMapping$0 = new int[AnimationEventType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[AnimationParams.Type.values().length];
    public static final int[] $EnumSwitchMapping$2 = new int[ElementLayoutParams.Side.values().length];
    public static final int[] $EnumSwitchMapping$3 = new int[AnimationDirectionType.values().length];

    static {
        $EnumSwitchMapping$0[AnimationEventType.Show.ordinal()] = 1;
        $EnumSwitchMapping$0[AnimationEventType.Hide.ordinal()] = 2;
        $EnumSwitchMapping$1[AnimationParams.Type.Fade.ordinal()] = 1;
        $EnumSwitchMapping$1[AnimationParams.Type.Slide.ordinal()] = 2;
        for (ElementLayoutParams.Side side : ElementLayoutParams.Side.values()) {
            $EnumSwitchMapping$2[side.ordinal()] = side.ordinal() + 1;
        }
        $EnumSwitchMapping$3[AnimationDirectionType.Left.ordinal()] = 1;
        $EnumSwitchMapping$3[AnimationDirectionType.Right.ordinal()] = 2;
        $EnumSwitchMapping$3[AnimationDirectionType.Top.ordinal()] = 3;
        $EnumSwitchMapping$3[AnimationDirectionType.Bottom.ordinal()] = 4;
    }
}
