/*
 * The roles merged into rendering/model/Color.kt besides the element animation values (tested in
 * BidMachineJobsTest): text direction, flags into a FlagSet, toolbar menu callbacks, joining
 * integers, the quoted escaped write and the URL-encoded parameters.
 */
package io.bidmachine

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.text.TextDirectionHeuristicsCompat
import coil.memory.RealWeakMemoryCache
import com.google.firebase.crashlytics.internal.metadata.QueueFile
import io.bidmachine.rendering.model.Color
import io.ktor.http.ParametersBuilder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorRolesTest {

    /**
     * The Robolectric application is the Context that MenuBuilder and Toolbar need in the menu
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun textDirectionFromTheFirstStrongCharacter() {
        // The second argument of isRtl is the whole string's length. "12 שלום" is 2 digits, a
        // space and 4 letters, so 7; "12 hello שלום" is 2 + 1 + 5 + 1 + 4 = 13.
        val ltrDefault = Color(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR, false)
        // Digits and spaces carry no direction, so the Hebrew letters are the first strong
        // characters and decide RTL, even though the default is LTR.
        assertTrue(ltrDefault.isRtl("12 שלום", 7))
        // The Latin 'h' is met before any Hebrew letter, so the result is LTR.
        assertFalse(ltrDefault.isRtl("12 hello שלום", 13))
        // "12 ..." holds no strong character at all, so the RTL default of FIRSTSTRONG_RTL
        // decides.
        assertTrue(Color(TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL, true).isRtl("12 ...", 6))
    }

    @Test
    fun flagsIntoAFlagSet() {
        // Flag 3 is added twice but counts once, which is why the set built below has a size of
        // two.
        val builder = Color().apply { add(3); add(5); add(3) }
        val flags = builder.buildFlagSet()
        assertEquals(2, flags.size())
        assertTrue(flags.contains(3) && flags.contains(5))
        // Once buildFlagSet has run, the builder is expected to reject any further add with
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { builder.add(7) }
    }

    @Test
    fun toolbarMenuCallbacksReachTheWindowCallback() {
        val calls = ArrayList<String>()
        // The proxy records each Window.Callback call as its method name and first argument. It
        // answers true for methods returning a primitive boolean and null otherwise.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, method, args ->
            calls += method.name + ":" + args!![0]
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as Window.Callback
        val menu = MenuBuilder(app)
        val color = Color(Pair(Toolbar(app), callback))
        // onOpenSubMenu is expected to return true and to reach the window callback as
        // onMenuOpened with 108 as its first argument.
        assertTrue(color.onOpenSubMenu(menu))
        color.onCloseMenu(menu, true)
        // A second close is forwarded again rather than being filtered out, so the expected list
        // holds two onPanelClosed entries.
        color.onCloseMenu(menu, true)
        assertEquals(listOf("onMenuOpened:108", "onPanelClosed:108", "onPanelClosed:108"), calls)
    }

    @Test
    fun joinsElementLengths() {
        val text = StringBuilder()
        // The same object serves as a QueueFile.ElementReader. Each read appends one entry to the
        // StringBuilder, with ", " between entries and nothing before the first.
        val reader: QueueFile.ElementReader = Color(text, true)
        for (length in intArrayOf(3, 7, 9)) {
            // The streams hold only zero bytes; the expected text is the three lengths 3, 7 and 9,
            // joined in the order they were read.
            reader.read(QueueFile.ElementInputStream(ByteArray(length)), length)
        }
        assertEquals("3, 7, 9", text.toString())
    }

    @Test
    fun writesQuotedEscapedText() {
        // The written characters are read back from buffer.cache, up to
        // buffer.operationsSinceCleanUp, so here those two fields act as the output array and its
        // filled length.
        val buffer = RealWeakMemoryCache()
        val writer = Color(buffer)
        writer.printQuoted("ab")
        writer.print(',')
        writer.printQuoted("say \"hi\"\n\u0001 \\")
        // Unlike printQuoted, print(',') and print(42) write their values bare, with no quotes.
        writer.print(42)
        assertEquals("\"ab\",\"say \\\"hi\\\"\\n\\u0001 \\\\\"42", String(buffer.cache, 0, buffer.operationsSinceCleanUp))
    }

    @Test
    fun parametersAreStoredUrlEncoded() {
        // The builder receives what the wrapper stores, so the assertions below can see the
        // encoded form directly.
        val encoded = ParametersBuilder()
        val parameters = Color(encoded)
        parameters.append("a b", "x y")
        parameters.appendAll("k", listOf("1&2", "3"))
        // A space is encoded as %20 in a name but as + in a value, so "a b" = "x y" is stored as
        // a%20b = x+y.
        assertEquals(listOf("x+y"), encoded.getAll("a%20b"))
        // The & inside a value becomes %26, so it cannot be taken for a parameter separator.
        assertEquals(listOf("1%262", "3"), encoded.getAll("k"))
        // names() and build() decode again, so callers get back exactly the strings they appended.
        assertEquals(setOf("a b", "k"), parameters.names())
        val built = parameters.build()
        assertEquals("x y", built["a b"])
        assertEquals(listOf("1&2", "3"), built.getAll("k"))
    }
}
