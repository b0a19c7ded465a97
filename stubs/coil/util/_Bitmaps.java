/*
 * Stand-in for a merged class (coil's name, no library's public API) holding the ad SDK's pending
 * fullscreen ad, handed from the adapter to the activity that shows it.
 */
package coil.util;

public final class _Bitmaps {

    public static volatile Object a;
}
