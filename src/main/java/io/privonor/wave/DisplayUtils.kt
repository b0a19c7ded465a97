/*
 * Holds device and process helpers that classify stack-trace class names and describe the device.
 * isForeignClassName falls back to getProcessBaseName when the package name is unavailable.
 * isRooted and getScreenSize probe the device, and every probe swallows exceptions and returns a
 * default.
 */
package io.privonor.wave

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import java.io.File
import java.time.format.DateTimeFormatter

internal object DisplayUtils {

    /**
     * Holds ISO_OFFSET_DATE_TIME on API 26 and above and null below, so any use must handle null.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private val formatter: DateTimeFormatter? =
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

    fun isForeignClassName(className: String): Boolean {
        // The prefixes also match "androidx", so "java.util.List" or "androidx.Foo" is foreign
        // before any package lookup.
        return if (className.startsWith("java") || className.startsWith("android")) {
            true
        } else {
            // check if it is the same package
            val processName = try {
                AppContainer.holder.appContext().packageName ?: getProcessBaseName()
            } catch (e: Exception) {
                null
            } ?: return false
            // With package "app.demo", "app.demo.ui.Main" is not foreign. When no name was found,
            // the function already returned false above.
            !className.contains(processName)
        }
    }

    /**
     * Split the stack trace element class name in package name, and class name
     *
     * @param className The stack trace element class name to split
     *
     * @return Pair of package name and class name. If no package is found, PackageName is empty string.
     **/
    fun splitClassName(className: String): Pair<String, String> {
        val classIx = className.lastIndexOf('.')
        // "a.b.C" splits at index 3 into ("a.b", "C"), and "Main" gives ("", "Main").
        return if (classIx < 0) {
            "" to className
        } else {
            className.substring(0, classIx) to className.substring(classIx + 1, className.length)
        }
    }

    fun isRooted(): Boolean {
        try {
            val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
            )
            for (path in paths) {
                // A single existing path is enough for true, and any error during the checks
                // yields false.
                if (File(path).exists()) return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            return Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentProcessName")
                .invoke(null) as String
        } catch (e: Exception) {
            return null
        }
    }

    fun getScreenSize(context: Context): Point =
        Point().apply {
            try {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                wm?.apply {
                    val metrics = DisplayMetrics()
                    // With a null display the metrics stay zeroed, giving (0, 0), the same as a
                    // missing service or an exception.
                    defaultDisplay?.getMetrics(metrics)
                    x = metrics.widthPixels
                    y = metrics.heightPixels
                }
            } catch (e: Exception) {
                // ignore
            }
        }

    /**
     * "app.demo:worker" becomes "app.demo", and a name without a colon is returned unchanged.
     */
    fun getProcessBaseName(): String? = getProcessName()?.split(":")?.takeUnless { it.isEmpty() }
        ?.get(0)
}
