/*
 * Turns a calendar deeplink into the system calendar's insert screen. canHandle accepts only the
 * calendar scheme. process decodes the eventJson query parameter, has the object in the ad view's
 * this$0 field parse it into an MraidCalendarEvent, and copies the event into ACTION_INSERT
 * extras, adding optional fields only when they are present. The intent is wrapped in a chooser
 * and started from the application context. Completion receives true when starting does not throw,
 * and false on any parse or start failure.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import coil.util._Lifecycles
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import io.bidmachine.`AdView$1`
import io.bidmachine.iab.mraid.MraidCalendarEvent
import io.bidmachine.iab.mraid.MraidCalendarEventParser
import io.bidmachine.iab.mraid.MraidLog
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.util.SafeExecutable

class CalendarDeeplinkProcessor(
    val adView: `AdView$1`,
    events: Any?
) : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean =
        "calendar" == uri.scheme

    override fun process(context: Context, uri: Uri, completion: SafeExecutable<Boolean>) {
        // Decoding, the cast and parsing share one catch, so a this$0 that is not an
        // MraidCalendarEventParser or JSON that fails to parse ends as null and a false result.
        val mraidCalendarEvent: MraidCalendarEvent? = try {
            val eventJson = Uri.decode(uri.getQueryParameter("eventJson"))
            (adView.`this$0` as MraidCalendarEventParser).parseCalendarEvent(eventJson)
        } catch (e: Exception) {
            MraidLog.e("MraidNativeFeatureUrlParser", e)
            null
        }
        if (mraidCalendarEvent == null) {
            CommonLog.log(4, "MraidCalendarDeeplinkProcessor", "processUrl (mraidCalendarEvent is null)")
            UiUtils.onUiThreadWithArgSafely(false, completion)
            return
        }

        val applicationContext = context.applicationContext
        // Title and begin time are always added, and the remaining extras below are added only
        // when the event carries them.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, mraidCalendarEvent.summary)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mraidCalendarEvent.startTime.time)
        val endTime = mraidCalendarEvent.endTime
        if (endTime != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.time)
        }
        mraidCalendarEvent.description?.let {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, it)
        }
        mraidCalendarEvent.location?.let {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it)
        }
        // confirmed maps to STATUS_CONFIRMED and cancelled to STATUS_CANCELED; any other non-null
        // string, for example tentative or a misspelling, falls back to STATUS_TENTATIVE.
        mraidCalendarEvent.status?.let { status ->
            val intValue = if (status == "confirmed") {
                CalendarContract.Events.STATUS_CONFIRMED
            } else if (status == "cancelled") {
                CalendarContract.Events.STATUS_CANCELED
            } else {
                CalendarContract.Events.STATUS_TENTATIVE
            }
            intent.putExtra(CalendarContract.Events.STATUS, intValue)
        }
        // transparent maps to AVAILABILITY_FREE and opaque to AVAILABILITY_BUSY; any other
        // non-null value is sent as AVAILABILITY_TENTATIVE.
        mraidCalendarEvent.transparency?.let { transparency ->
            val intValue = if (transparency == "transparent") {
                CalendarContract.Events.AVAILABILITY_FREE
            } else if (transparency == "opaque") {
                CalendarContract.Events.AVAILABILITY_BUSY
            } else {
                CalendarContract.Events.AVAILABILITY_TENTATIVE
            }
            intent.putExtra(CalendarContract.Events.AVAILABILITY, intValue)
        }
        mraidCalendarEvent.recurrence?.let {
            intent.putExtra(CalendarContract.Events.RRULE, it)
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the application
        // context rather than an Activity, and the chooser title is empty.
        val chooserIntent = Intent.createChooser(intent, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only an exception thrown while starting counts as failure, so true means the chooser was
        // launched, not that an event was saved.
        try {
            startActivityTracked(applicationContext, chooserIntent)
            UiUtils.onUiThreadWithArgSafely(true, completion)
        } catch (e: Exception) {
            _Lifecycles.b(e)
            UiUtils.onUiThreadWithArgSafely(false, completion)
        }
    }

    companion object {

        // Reports the click to SafeDK brand safety before starting the activity
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns without reporting or starting anything.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "io.bidmachine")
            context.startActivity(intent)
        }
    }
}
