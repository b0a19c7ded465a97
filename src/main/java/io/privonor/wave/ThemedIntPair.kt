/*
 * Holds two integers and picks one by a boolean state. resolve returns trueValue or falseValue,
 * while resolveIfEnabled first checks the enabled flag and yields 0 when it is 0. Instances come
 * only from the Factory companion, because the constructor is private. The factory also stores a
 * resources selector that defaults to a night-mode check.
 */
package io.privonor.wave

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Holds a pair of integer values (false/true states) together with a resources selector.
 *
 * This class is useful for resources that need different values based on a boolean state,
 * such as colors that should change with themes.
 *
 * Example usage:
 * ```
 * val colorPair = ThemedIntPair.create(
 *     falseValue = R.color.icon_light, // value used when the state is false
 *     trueValue = R.color.icon_dark, // value used when the state is true
 * )
 * colorPair.resolve(true) // Returns R.color.icon_dark
 * colorPair.resolve(false) // Returns R.color.icon_light
 * ```
 *
 * @param falseValue Integer value (Like a resource ID) used when the state is false [resolve]
 * @param trueValue Integer value (Like a resource ID) used when the state is true [resolve]
 * @param enabled Flag checked by [resolveIfEnabled]; 0 means disabled
 * @param selector Resources selector to determine which value to use
 */
class ThemedIntPair private constructor(
    private val falseValue: Int,
    val trueValue: Int,
    val enabled: Int,
    private val selector: (Resources) -> Boolean,
) {

    /**
     * Resolve between [falseValue] and [trueValue]
     */
    fun resolve(actualState: Boolean) = if(actualState) trueValue else falseValue

    /**
     * Returns 0 when [enabled] is 0, otherwise resolves like [resolve].
     */
    fun resolveIfEnabled(actualState: Boolean) = if (enabled == 0) {
        // Pairs built by create always have enabled set to 0, so for them this returns 0 whatever
        // the state: create(1, 2).resolveIfEnabled(true) is 0, while resolve(true) is 2.
        0
    } else if (actualState) {
        trueValue
    } else {
        falseValue
    }


    /**
     * The default selector masks uiMode with UI_MODE_NIGHT_MASK (0x30) and tests for
     * UI_MODE_NIGHT_YES (0x20). A uiMode of 0x21, normal type in night mode, masks to 0x20 and
     * yields true, while 0x11 masks to 0x10 and yields false.
     */
    /** Whether the selector reads these resources as the dark state. */
    fun isDark(resources: Resources) = selector(resources)

    companion object Factory {
        /**
         * Creates a new ThemedIntPair with the specified values and a default theme selector.
         * The default selector checks if the UI mode has the dark theme flag set.
         * The created pair is always disabled for [ThemedIntPair.resolveIfEnabled].
         *
         * @param falseValue Integer value (Like a resource ID) used when the state is false [ThemedIntPair.resolve]
         * @param trueValue Integer value (Like a resource ID) used when the state is true [ThemedIntPair.resolve]
         * @param selector Optional resources selector to determine which value to use
         * @return A new ThemedIntPair instance
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            falseValue: Int,
            trueValue: Int,
            selector: (Resources) -> Boolean = {
                (it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            },
        ) = ThemedIntPair(
            falseValue = falseValue,
            trueValue = trueValue,
            enabled = 0,
            selector = selector,
        )
    }
}
