/*
 * Routes two kinds of ad deeplink through one class, choosing the branch from classId: the
 * no-argument constructor gives the bmlink handler and the two-argument one gives the storePicture
 * handler. A caller checks canHandle against the URI scheme and then calls process. The bmlink
 * path opens the primaryUrl query parameter, either in the Play Store app or through
 * UrlHandler.openBrowser. The storePicture path enqueues a system download of the url parameter.
 * Every failure path hands false to completion, while success paths pass completion on inside the
 * objects built by c or ReceiverDispatcher. Activities are launched through the companion helpers, which report the
 * intent to BrandSafetyUtils first.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import coil.util._Lifecycles
import com.moloco.sdk.acm.services.c
import com.moloco.sdk.acm.services.h
import com.dralanix.uniwebview.ReceiverDispatcher
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import io.bidmachine.`AdView$1`
import io.bidmachine.iab.mraid.MraidLog
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.UrlHandler
import io.bidmachine.util.SafeExecutable
import io.bidmachine.util.Utils
import io.bidmachine.util.weakTopActivity
import yads.`g04$$ExternalSyntheticApiModelOutline0`

class DeeplinkProcessor : DeeplinkHandler {

    // 0 handles "bmlink" deeplinks, any other value handles "storePicture" deeplinks
    val classId: Int

    /**
     * Selects the bmlink branch for both canHandle and process.
     */
    constructor() {
        classId = 0
    }

    /**
     * Selects the storePicture branch, so process reads the url parameter instead of primaryUrl.
     */
    constructor(adView: `AdView$1`?, serviceHolder: h?) {
        classId = 1
    }

    /**
     * The scheme is compared with case-sensitive equality, and a URI without a scheme gives null,
     * which neither branch accepts.
     */
    override fun canHandle(uri: Uri): Boolean {
        val scheme = uri.scheme
        return when (classId) {
            0 -> "bmlink" == scheme
            else -> "storePicture" == scheme
        }
    }

    override fun process(context: Context, uri: Uri, completion: SafeExecutable<Boolean>) {
        when (classId) {
            0 -> {
                val primaryUrl = uri.getQueryParameter("primaryUrl")
                // TextUtils.isEmpty treats an absent parameter (null) and an empty value alike,
                // and both end with false on the UI thread without opening anything.
                if (TextUtils.isEmpty(primaryUrl)) {
                    CommonLog.log(4, "BMDeeplinkProcessor", "processUrl (primaryUrl is null or empty)")
                    UiUtils.onUiThreadWithArgSafely(false, completion)
                    return
                }
                // The parameter passes through Utils.getValidUrl before Uri.parse, and any
                // Throwable from either call becomes null and then the false result below.
                val primaryUri: Uri? = primaryUrl?.let {
                    try {
                        Uri.parse(Utils.getValidUrl(it))
                    } catch (e: Throwable) {
                        null
                    }
                }
                if (primaryUri == null) {
                    CommonLog.log(4, "BMDeeplinkProcessor", "processUrl (primaryUri is null)")
                    UiUtils.onUiThreadWithArgSafely(false, completion)
                    return
                }
                // The host of the deeplink picks the launch path: inlineinstalls targets the Play
                // Store package directly, and any other host, including none, goes to
                // UrlHandler.openBrowser.
                val host = uri.host
                if ("inlineinstalls" == host) {
                    // Uses the top Activity while weakTopActivity still holds one, so the store
                    // can be started for a result, and otherwise falls back to the given context.
                    val activity = weakTopActivity?.get() ?: context
                    var result = false
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, primaryUri).apply {
                            `package` = "com.android.vending"
                            putExtra("overlay", true)
                            putExtra("callerId", activity.packageName)
                        }
                        // resolveActivity returns null when no installed app can take this package
                        // and data, so result stays false instead of a launch being attempted.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            // Only an Activity offers startActivityForResult, so a plain Context
                            // is started with startActivity instead.
                            if (activity is Activity) {
                                startActivityForResultTracked(activity, intent, 0)
                            } else {
                                startActivityTracked(activity, intent)
                            }
                            result = true
                        }
                    } catch (e: Throwable) {
                    }
                    // Any exception while building or starting the intent leaves result false, and
                    // the result is delivered in either case, with completion wrapped by c.
                    UiUtils.onUiThreadWithArgSafely(result, c(context, uri, completion))
                } else {
                    UrlHandler.openBrowser(context, primaryUri, c(context, uri, completion))
                }
            }
            else -> {
                // The url parameter is percent-decoded before parsing, and any Exception here is
                // logged and turns into null.
                val storePictureUri: Uri? = try {
                    Uri.parse(Uri.decode(uri.getQueryParameter("url")))
                } catch (e: Exception) {
                    MraidLog.e("MraidNativeFeatureUrlParser", e)
                    null
                }
                if (storePictureUri == null) {
                    CommonLog.log(4, "MraidStorePictureDeeplinkProcessor", "processUrl (storePictureUri is null)")
                    UiUtils.onUiThreadWithArgSafely(false, completion)
                    return
                }
                // The application context is used so that the receiver registered below is not
                // bound to a short-lived Activity context.
                val appContext = context.applicationContext.applicationContext
                // downloadId becomes -1 when the download service is missing, is not a
                // DownloadManager, or enqueue throws; the service lookup has its own catch, so its
                // failure reaches the -1 fallback instead of the outer handler.
                val downloadId = try {
                    val manager = try {
                        appContext.getSystemService("download") as? DownloadManager
                    } catch (e: Throwable) {
                        null
                    }
                    manager?.enqueue(DownloadManager.Request(storePictureUri).setNotificationVisibility(1)) ?: -1L
                } catch (e: Exception) {
                    _Lifecycles.b(e)
                    -1L
                }
                // -1 is the shared failure marker for every step above, so only a real id leads to
                // registering the receiver.
                if (downloadId == -1L) {
                    UiUtils.onUiThreadWithArgSafely(false, completion)
                } else {
                    // On success, completion goes to the receiver built by ReceiverDispatcher, which is registered
                    // for DOWNLOAD_COMPLETE broadcasts on the application context.
                    val receiver = ReceiverDispatcher(completion, 14)
                    val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                    // From API 33 registration goes through a separate call, since Android 13
                    // requires runtime-registered receivers to declare whether they are exported.
                    if (Build.VERSION.SDK_INT >= 33) {
                        `g04$$ExternalSyntheticApiModelOutline0`.m(appContext, receiver, filter)
                    } else {
                        appContext.registerReceiver(receiver, filter)
                    }
                }
            }
        }
    }

    companion object {

        // Reports the click to SafeDK brand safety before starting the activity
        @JvmStatic
        fun startActivityForResultTracked(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent returns right after the log line, so nothing is reported or started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "io.bidmachine")
            activity.startActivityForResult(intent, requestCode)
        }

        // Reports the click to SafeDK brand safety before starting the activity
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns right after the log line, so nothing is reported or started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "io.bidmachine")
            context.startActivity(intent)
        }
    }
}
