/*
 * Stand-in for a merged helper class under an image library's name (foreign name; that
 * library is not on the class path), with the one member com.moloco.sdk's VAST loader calls:
 * a(renderConfig) turns a bid's render config into render options.
 */
package coil.util;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class _Collections {
    private _Collections() {
    }

    public static RenderOptions a(Object renderConfig) {
        return new RenderOptions(new LinkedHashMap<>((Map<String, ?>) renderConfig));
    }
}
