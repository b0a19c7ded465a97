/*
 * Color changes its behaviour according to the object held in delegate. It can find text direction
 * from the first strong character, collect integer flags into a FlagSet, handle toolbar menu
 * callbacks, and join integers with ", " into a StringBuilder. It can also write quoted, escaped
 * text into a char buffer, wrap a Ktor ParametersBuilder with URL encoding, or compute start and
 * end AnimationValues for ad elements. Each method casts delegate to the type its role needs, so
 * an instance works only through the methods of the role its constructor set up. The flag first is
 * shared by all roles, and its meaning changes from one role to the next.
 */
package io.bidmachine.rendering.model

import android.util.SparseBooleanArray
import android.view.View
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.core.`AnimationState$$ExternalSyntheticOutline0`
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.core.text.TextDirectionHeuristicCompat
import coil.memory.RealWeakMemoryCache
import com.google.firebase.crashlytics.internal.metadata.QueueFile
import com.moloco.sdk.internal.MolocoLogger
import androidx.media3.common.FlagSet
import androidx.media3.common.util.Assertions
import io.bidmachine.rendering.internal.animation.AnimationValues
import io.bidmachine.rendering.internal.animation.AnimationProvider
import io.bidmachine.rendering.internal.animation.AnimationEnumMappings
import io.bidmachine.util.dpToPx
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValues
import io.ktor.util.StringValuesImpl
import kotlinx.serialization.json.internal.ESCAPE_MARKERS
import kotlinx.serialization.json.internal.ESCAPE_STRINGS
import yads.`g0$$ExternalSyntheticLambda0`
import yads.`x5$$ExternalSyntheticLambda0`

/**
 * Implements several unrelated interfaces. Only the methods whose delegate cast matches the stored
 * object can run; the others throw ClassCastException.
 */
open class Color : MenuPresenter.Callback, QueueFile.ElementReader, MolocoLogger.c, AnimationProvider, ParametersBuilder {

    /**
     * Flag-set role: starts with an empty SparseBooleanArray, which add fills and buildFlagSet
     * turns into a FlagSet (named so beside the parameters role's build).
     */
    constructor() {
        this.delegate = SparseBooleanArray()
    }

    constructor(above: Int)

    /**
     * Parameters role: wraps another builder and copies its case-insensitivity into first, which
     * caseInsensitiveName then reports.
     */
    constructor(a: ParametersBuilder) {
        this.delegate = a
        this.first = a.caseInsensitiveName
    }

    constructor(a: ColorSource, b: Boolean) {
        this.delegate = a
        this.first = b
    }

    override val caseInsensitiveName: Boolean
        get() = first

    override fun isEmpty(): Boolean {
        return (delegate as ParametersBuilder).isEmpty()
    }

    /**
     * Holds the object for the current role. Every method casts it on each call, so a wrong type
     * fails only when that method is used. Only isRtl accepts null, and then it falls back to the
     * default direction.
     */
    var delegate: Any? = null

    /**
     * Text-direction role: keeps a first-strong heuristic (TextDirectionHeuristicsCompat's
     * FIRSTSTRONG_LTR or FIRSTSTRONG_RTL), and b becomes the answer used when no strong character
     * decides.
     */
    constructor(a: TextDirectionHeuristicCompat, b: Boolean) : this(a) {
        this.first = b
    }

    /**
     * Shared flag whose meaning is explained at each method that reads or writes it.
     */
    var first = false

    /**
     * Scans the first i characters of c and stops at the first one with strong left-to-right or
     * right-to-left directionality. Neutral and weak characters leave the state undecided.
     * Example: for "12 שלום" with i = 7, the digits and the space stay undecided, the Hebrew
     * letter sets state 0, and the result is true. If no strong character appears, or delegate is
     * null, the result is first. A null c, a negative i or an i larger than c's length returns
     * false.
     */
    fun isRtl(c: CharSequence?, i: Int): Boolean {
        if (c != null && i >= 0 && c.length - i >= 0) {
            val strong = delegate as TextDirectionHeuristicCompat?
            if (strong == null) {
                return defaultIsRtl()
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = not yet known
            var state = 2
            var index = 0
            // Stops as soon as state becomes 0 or 1, so later characters cannot change the answer.
            while (index < i && state == 2) {
                val directionality = Character.getDirectionality(c[index])
                TextDirectionHeuristicsCompat.LTR
                state = when (directionality) {
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1

                    Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0

                    else -> 2
                }
                index++
            }
            return when (state) {
                0 -> true
                1 -> false
                else -> defaultIsRtl()
            }
        }
        `x5$$ExternalSyntheticLambda0`.`m$1`()
        return false
    }

    constructor(o: Any?, z: Boolean) {
        this.delegate = o
        this.first = z
    }

    /**
     * The direction used when the text does not decide it, taken from first.
     */
    fun defaultIsRtl(): Boolean {
        return first
    }

    constructor(o: Any?) {
        this.delegate = o
    }

    /**
     * Sets flag i. The check rejects any call after build has run. Adding the same i twice still
     * leaves a single true entry.
     */
    fun add(i: Int) {
        Assertions.checkState(!first)
        (delegate as SparseBooleanArray).append(i, true)
    }

    /**
     * Setting first freezes the builder, so a second build or any later add fails the state check.
     */
    fun buildFlagSet(): FlagSet {
        Assertions.checkState(!first)
        first = true
        return FlagSet.Builder().addAll(*(delegate as SparseBooleanArray).let { a -> IntArray(a.size()) { a.keyAt(it) } }).build()
    }

    /**
     * Here first is a re-entry guard: a nested close that arrives while this one runs returns at
     * once. The steps hide the overflow menu, dismiss the action-button popup if it is showing,
     * and report the panel close to the window callback. The flag is cleared at the end so later
     * closes still run. The delegate is the toolbar action bar's toolbar and window callback
     * (appcompat's ToolbarActionBar, which holds them, is package-private).
     */
    override fun onCloseMenu(menuBuilder: MenuBuilder, z: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val mActionBar = delegate as Pair<Toolbar, Window.Callback>?
        if (first) {
            return
        }
        first = true
        // Requires delegate to be non-null; the !! throws otherwise. The toolbar's
        // dismissPopupMenus hides the overflow menu and dismisses the action-button popup.
        mActionBar!!.first.dismissPopupMenus()
        mActionBar.second.onPanelClosed(108, menuBuilder)
        first = false
    }

    /**
     * Forwards the submenu opening to the window callback and always returns true, so the
     * presenter treats it as handled.
     */
    override fun onOpenSubMenu(menuBuilder: MenuBuilder): Boolean {
        @Suppress("UNCHECKED_CAST")
        val mActionBar = delegate as Pair<Toolbar, Window.Callback>?
        mActionBar!!.second.onMenuOpened(108, menuBuilder)
        return true
    }

    /**
     * Appends each element's integer to the StringBuilder and puts ", " before it unless first is
     * set; the first call clears first. Example: with first true, reads of 3, 7 and 9 produce "3,
     * 7, 9". The stream itself is not read.
     */
    override fun read(stream: QueueFile.ElementInputStream, i: Int) {
        val builder = delegate as StringBuilder
        if (first) {
            first = false
        } else {
            builder.append(", ")
        }
        builder.append(i)
    }

    /**
     * Layout hooks for a compact writer: only the item markers and indent change first, while
     * space and unIndent write nothing.
     */
    fun nextItem() {
        first = false
    }

    fun nextItemIfNotFirst() {
        first = false
    }

    fun indent() {
        first = true
    }

    fun space() {}

    fun unIndent() {}

    /**
     * Reserves room for one char, stores it at the position held in operationsSinceCleanUp and
     * advances that position.
     */
    fun print(c: Char) {
        val writer = delegate as RealWeakMemoryCache
        writer.ensureTotalCapacity(writer.operationsSinceCleanUp, 1)
        (writer.cache as CharArray)[writer.operationsSinceCleanUp++] = c
    }

    fun print(s: String) {
        (delegate as RealWeakMemoryCache).write(s)
    }

    /**
     * Byte, short and int are widened to Long before being turned into decimal text, which gives
     * the same digits.
     */
    fun print(b: Byte) {
        (delegate as RealWeakMemoryCache).write(b.toLong().toString())
    }

    fun print(s: Short) {
        (delegate as RealWeakMemoryCache).write(s.toLong().toString())
    }

    fun print(i: Int) {
        (delegate as RealWeakMemoryCache).write(i.toLong().toString())
    }

    fun print(l: Long) {
        (delegate as RealWeakMemoryCache).write(l.toString())
    }

    /**
     * Fast path: writes an opening quote, copies all of s after it, then scans the copy. If no
     * character has an escape marker, it closes the quote and advances by s.length + 2. Example:
     * "ab" written at position 10 fills 10..13 and leaves the position at 14.
     */
    fun printQuoted(s: String) {
        val writer = delegate as RealWeakMemoryCache
        writer.ensureTotalCapacity(writer.operationsSinceCleanUp, s.length + 2)
        val cache = writer.cache as CharArray
        val start = writer.operationsSinceCleanUp
        val textStart = start + 1
        cache[start] = '"'
        val length = s.length
        s.toCharArray(cache, textStart, 0, length)
        val textEnd = length + textStart
        for (index in textStart until textEnd) {
            val ch = cache[index]
            // Characters beyond the marker table never need escaping. A non-zero marker for any
            // copied char switches to the slow path.
            if (ch.code < ESCAPE_MARKERS.size && ESCAPE_MARKERS[ch.code].toInt() != 0) {
                // A character needs escaping: rewrite the rest of the string from here on
                var position = index
                val textLength = s.length
                // Rewrites s from the character that needs escaping, overwriting the copy from
                // that point on, because the characters before it are already correct. Room is
                // reserved again for each character, since escapes can make the output longer than
                // the space reserved at the start.
                for (charIndex in index - textStart until textLength) {
                    writer.ensureTotalCapacity(position, 2)
                    val charAt = s[charIndex]
                    if (charAt.code < ESCAPE_MARKERS.size) {
                        val marker = ESCAPE_MARKERS[charAt.code].toInt()
                        if (marker != 0) {
                            // Marker 1 means a multi-character escape taken from ESCAPE_STRINGS.
                            // Any other non-zero marker is the character written after a
                            // backslash.
                            if (marker == 1) {
                                val escape = ESCAPE_STRINGS[charAt.code]!!
                                writer.ensureTotalCapacity(position, escape.length)
                                escape.toCharArray(writer.cache as CharArray, position, 0, escape.length)
                                position += escape.length
                                // The writer's position is stored after each escape so it stays in
                                // step with what has been written.
                                writer.operationsSinceCleanUp = position
                                continue
                            }
                            val buffer = writer.cache as CharArray
                            buffer[position] = '\\'
                            buffer[position + 1] = marker.toChar()
                            position += 2
                            writer.operationsSinceCleanUp = position
                            continue
                        }
                    }
                    (writer.cache as CharArray)[position++] = charAt
                }
                // Closes the quote after the escaped text and leaves the position just past it.
                writer.ensureTotalCapacity(position, 1)
                (writer.cache as CharArray)[position] = '"'
                writer.operationsSinceCleanUp = position + 1
                return
            }
        }
        // Fast path: the quote goes straight after the unchanged copy.
        cache[textEnd] = '"'
        writer.operationsSinceCleanUp = textEnd + 1
    }

    /**
     * Names in the wrapped builder are stored URL-encoded, so they are decoded on the way out. Two
     * stored names that decode to the same text merge into one set entry.
     */
    override fun names(): Set<String> {
        return (delegate as ParametersBuilder).names().map { it.decodeURLQueryComponent() }.toSet()
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (decodeParameters(delegate as ParametersBuilder) as StringValuesImpl).entries()
    }

    /**
     * The wrapped builder's content with every name and value URL-decoded, values with '+' read
     * as a space, as names and getAll decode them.
     */
    private fun decodeParameters(encoded: ParametersBuilder): Parameters {
        return Parameters.build {
            for (name in encoded.names()) {
                appendAll(name.decodeURLQueryComponent(), encoded.getAll(name).orEmpty().map { it.decodeURLQueryComponent(plusIsSpace = true) })
            }
        }
    }

    /**
     * Looks up the encoded form of s and decodes each value with '+' read as a space, matching
     * appendAll. Example: appending key "a b" with value "x y" stores "a%20b" → "x+y", and
     * getAll("a b") returns ["x y"]. Returns null when the key is absent.
     */
    override fun getAll(s: String): List<String>? {
        val encoded = s.encodeURLParameter(spaceToPlus = false)
        var result = (delegate as ParametersBuilder).getAll(encoded)
        return result?.map { str ->
            str.decodeURLQueryComponent(plusIsSpace = true)
        }
    }

    override fun contains(s: String): Boolean {
        // Encodes the key the same way as appendAll, so the lookup matches stored names.
        return (delegate as ParametersBuilder).contains(s.encodeURLParameter(spaceToPlus = false));
    }

    override fun clear() {
        (delegate as ParametersBuilder).clear();
    }

    // The other builder members encode keys and values the same way as appendAll before they
    // reach the wrapped builder; build gives the decoded parameters.
    override fun contains(name: String, value: String): Boolean {
        return (delegate as ParametersBuilder).contains(name.encodeURLParameter(spaceToPlus = false), value.encodeURLParameter(spaceToPlus = true))
    }

    override fun get(name: String): String? {
        return getAll(name)?.firstOrNull()
    }

    override fun set(name: String, value: String) {
        (delegate as ParametersBuilder).set(name.encodeURLParameter(spaceToPlus = false), value.encodeURLParameter(spaceToPlus = true))
    }

    override fun append(name: String, value: String) {
        appendAll(name, listOf(value))
    }

    override fun appendAll(stringValues: StringValues) {
        stringValues.forEach { name, values -> appendAll(name, values) }
    }

    override fun appendMissing(stringValues: StringValues) {
        stringValues.forEach { name, values -> appendMissing(name, values) }
    }

    override fun appendMissing(name: String, values: Iterable<String>) {
        (delegate as ParametersBuilder).appendMissing(name.encodeURLParameter(spaceToPlus = false), values.map { it.encodeURLParameter(spaceToPlus = true) })
    }

    override fun remove(name: String) {
        (delegate as ParametersBuilder).remove(name.encodeURLParameter(spaceToPlus = false))
    }

    override fun remove(name: String, value: String): Boolean {
        return (delegate as ParametersBuilder).remove(name.encodeURLParameter(spaceToPlus = false), value.encodeURLParameter(spaceToPlus = true))
    }

    override fun removeKeysWithNoEntries() {
        (delegate as ParametersBuilder).removeKeysWithNoEntries()
    }

    override fun build(): Parameters {
        return decodeParameters(delegate as ParametersBuilder)
    }

    /**
     * Keys encode spaces as %20 and values encode them as '+'; names and getAll decode them the
     * same way.
     */
    override fun appendAll(s: String, iterable: Iterable<String>) {
        (delegate as ParametersBuilder).appendAll(
            s.encodeURLParameter(spaceToPlus = false),
            iterable.map { value ->
                value.encodeURLParameter(spaceToPlus = true)
            }
        )
    }

    /// ///////////////////////////////////////////////////////////////////////
    /// AnimationProvider


    fun createDefaultAnimation(view: View): AnimationValues {
        // Keeps the current translation; first decides between fully transparent and the view's
        // current alpha.
        return AnimationValues(
            if (first) 0F else view.alpha,
            view.translationX,
            view.translationY
        )
    }

    /**
     * Case 1 gives the element's resting state: the configured alpha (1 when unset) and its dp
     * offsets converted to pixels. Case 2 takes the configured animation with its direction
     * inverted (Left when unset) and passes it to resolveAnimation. With no animation configured,
     * the direction is null and the default values come back. Any other case returns null.
     */
    override fun createAnimation(view: View, type: AnimationEventType): AnimationValues? {
        val adElementParams = delegate as AdElementParams
        val elementLayoutParams = adElementParams.layoutParams
        return when (AnimationEnumMappings.`$EnumSwitchMapping$0`[type.ordinal]) {
            1 -> {
                val alpha = adElementParams.appearanceParams.alpha ?: 1F
                val context = view.context
                AnimationValues(
                    alpha,
                    context.dpToPx(elementLayoutParams.offsetX),
                    context.dpToPx(elementLayoutParams.offsetY)
                )
            }

            2 -> {
                val animationParams = adElementParams.animations[type]
                val animationType = animationParams?.animationType ?: 0
                val directionType = if (animationParams != null) {
                    (animationParams.direction ?: AnimationDirectionType.Left).inverted()
                } else {
                    null
                }
                resolveAnimation(view, elementLayoutParams, animationType, directionType)
            }

            else -> {
                `g0$$ExternalSyntheticLambda0`.m()
                null
            }
        }
    }

    /**
     * Uses the same case mapping as createAnimation. Case 1 resolves the configured animation with
     * its direction as given, not inverted. Case 2 returns the default values, and other cases
     * return null.
     */
    override fun createEventAnimation(view: View, type: AnimationEventType): AnimationValues? {
        val adElementParams = delegate as AdElementParams
        return when (AnimationEnumMappings.`$EnumSwitchMapping$0`[type.ordinal]) {
            1 -> {
                val animationParams = adElementParams.animations[type]
                val elementLayoutParams = adElementParams.layoutParams
                val animationType = animationParams?.animationType ?: 0
                val directionType = if (animationParams != null) {
                    animationParams.direction ?: AnimationDirectionType.Left
                } else {
                    null
                }
                resolveAnimation(view, elementLayoutParams, animationType, directionType)
            }

            2 -> createDefaultAnimation(view)

            else -> {
                `g0$$ExternalSyntheticLambda0`.m()
                null
            }
        }
    }

    fun resolveAnimation(
        view: View,
        elementLayoutParams: ElementLayoutParams,
        animationType: Int,
        directionType: AnimationDirectionType?
    ): AnimationValues {
        // An animation type of 0 means unset and skips the table lookup. Case 1 fades to alpha 0
        // in place. Anything other than case 2, or a null direction, gives the default values.
        val animationCase = if (animationType == 0) {
            -1
        } else {
            AnimationEnumMappings.`$EnumSwitchMapping$1`[`AnimationState$$ExternalSyntheticOutline0`.ordinal(animationType)]
        }
        if (animationCase == 1) {
            return AnimationValues(0F, view.translationX, view.translationY)
        }
        if (animationCase != 2 || directionType == null) {
            return createDefaultAnimation(view)
        }

        val context = view.context
        val parent = view.parent as? View

        val marginLeft = context.dpToPx(elementLayoutParams.marginLeft)
        val marginRight = context.dpToPx(elementLayoutParams.marginRight)
        val marginTop = context.dpToPx(elementLayoutParams.marginTop)
        val marginBottom = context.dpToPx(elementLayoutParams.marginBottom)

        val elementWidth = context.dpToPx(elementLayoutParams.width)
        val elementHeight = context.dpToPx(elementLayoutParams.height)
        val elementWidthFlag = elementWidth > 0
        val elementHeightFlag = elementHeight > 0
        // The view has to be measured to know its size when no explicit size is set
        if ((!elementWidthFlag || !elementHeightFlag) && (view.measuredWidth == 0 || view.measuredHeight == 0)) {
            // Forces the view to VISIBLE during the measure pass so the parent does not skip it as
            // GONE, then restores its visibility.
            val prevVis = view.visibility
            view.visibility = View.VISIBLE
            // Re-measures the parent at its current measured size. Without a parent nothing is
            // measured and the view's size may stay 0.
            parent?.measure(
                View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
            )
            view.visibility = prevVis
        }

        // An explicit positive dp size wins; otherwise the measured size is used.
        val animViewWidth = (if (elementWidthFlag) elementWidth else null)?.toFloat()
            ?: view.measuredWidth.toFloat()
        val animViewHeight = (if (elementHeightFlag) elementHeight else null)?.toFloat()
            ?: view.measuredHeight.toFloat()
        // The offsets stay as the translation when the direction or bound side matches no case
        // below.
        var translationX = context.dpToPx(elementLayoutParams.offsetX)
        var translationY = context.dpToPx(elementLayoutParams.offsetY)

        // Without a parent, the element's own size is used as the parent size.
        val parentWidth = parent?.measuredWidth?.toFloat() ?: animViewWidth
        val parentHeight = parent?.measuredHeight?.toFloat() ?: animViewHeight

        // The first bound side wins, in the order left, right, centre X. A side of 0 means nothing
        // is bound; it maps to -1, so no horizontal case matches.
        val horizontalSide = elementLayoutParams.leftBind?.side
            ?: elementLayoutParams.rightBind?.side
            ?: elementLayoutParams.centerXBind?.side
            ?: 0
        val horizontalCase = if (horizontalSide == 0) {
            -1
        } else {
            AnimationEnumMappings.`$EnumSwitchMapping$2`[`AnimationState$$ExternalSyntheticOutline0`.ordinal(horizontalSide)]
        }
        val verticalSide = elementLayoutParams.topBind?.side
            ?: elementLayoutParams.bottomBind?.side
            ?: elementLayoutParams.centerYBind?.side
            ?: 0
        val verticalCase = if (verticalSide == 0) {
            -1
        } else {
            AnimationEnumMappings.`$EnumSwitchMapping$2`[`AnimationState$$ExternalSyntheticOutline0`.ordinal(verticalSide)]
        }

        // Directions 1 and 2 change only translationX, and 3 and 4 change only translationY, so
        // the other axis keeps its offset. Example: direction 2 with horizontal case 1, a 100 px
        // wide element and a 16 px left margin gives translationX = -100 - 16 = -116.
        val directionCase = AnimationEnumMappings.`$EnumSwitchMapping$3`[directionType.ordinal]
        when (directionCase) {
            1 -> {
                when (horizontalCase) {
                    1 -> translationX = parentWidth - marginLeft
                    2 -> translationX = animViewWidth - marginRight
                    3 -> translationX = (parentWidth + animViewWidth) / 2
                }
            }

            2 -> {
                when (horizontalCase) {
                    1 -> translationX = -animViewWidth - marginLeft
                    2 -> translationX = -parentWidth - marginRight
                    3 -> translationX = -(parentWidth + animViewWidth) / 2
                }
            }
        }
        when (directionCase) {
            3 -> {
                when (verticalCase) {
                    // Example: vertical case 6 with an 800 px parent and a 200 px element gives
                    // translationY = (800 + 200) / 2 = 500.
                    4 -> translationY = parentHeight - marginTop
                    5 -> translationY = animViewHeight - marginBottom
                    6 -> translationY = (parentHeight + animViewHeight) / 2F
                }
            }

            4 -> {
                when (verticalCase) {
                    4 -> translationY = -animViewHeight - marginTop
                    5 -> translationY = -parentHeight - marginBottom
                    6 -> translationY = -(parentHeight + animViewHeight) / 2F
                }
            }
        }

        // Alpha stays at the view's current value; only the translation is computed.
        return AnimationValues(
            view.alpha,
            translationX,
            translationY
        )
    }
}
