/*
 * Routes broadcast intents to one of many unrelated handlers, chosen by the classId fixed at
 * construction, with target holding the object that handler acts on. onReceive switches on classId
 * and casts target to the type that branch expects, so a classId paired with a target of another
 * type fails with ClassCastException. Branch 0 turns download-completion broadcasts into results
 * for a DownloadRegistry and branch 1 logs app events. The other branches refresh audio, volume,
 * network, battery, storage or custom-tab state. The Context constructor sets classId 1 and keeps
 * the application context, which finalize later uses to unregister the receiver from
 * LocalBroadcastManager.
 */
package com.dralanix.uniwebview;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.work.Logger.LogcatLogger;
import androidx.work.impl.constraints.trackers.BatteryChargingTrackerKt;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTrackerKt;
import androidx.work.impl.constraints.trackers.StorageNotLowTrackerKt;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.gameoverflow.seaplayground.R;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.play.core.assetpacks.bb;
import com.inmobi.media.Aq$$ExternalSyntheticLambda0;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import io.bidmachine.media3.common.util.NetworkTypeObserver$Api31$DisplayInfoCallback;
import io.bidmachine.media3.exoplayer.ExoPlayerImpl$$ExternalSyntheticLambda21;
import io.bidmachine.rendering.utils.UiUtils;
import io.bidmachine.util.SafeExecutable;
import io.bidmachine.utils.data.MapDataRetriever;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.text.Regex;

public final class ReceiverDispatcher extends BroadcastReceiver {
    /**
     * Shared instance returned by getSingleton; nothing in this class assigns it.
     */
    public static ReceiverDispatcher singleton;
    /**
     * Selects the onReceive branch, and in finalize decides between unregistering (1) and
     * deferring to super.finalize().
     */
    public final int classId;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts it to.
     */
    public final Object target;

    /**
     * Builds a branch-1 receiver that keeps the application context, so target never holds the
     * activity or service passed in.
     */
    public ReceiverDispatcher(Context context) {
        this.classId = 1;
        Context applicationContext = context.getApplicationContext();
        // getClass() here only forces a NullPointerException if the application context is null,
        // before it is stored.
        applicationContext.getClass();
        this.target = applicationContext;
    }

    /**
     * Returns null instead of singleton once CrashShieldHandler lists this class as crashing; any
     * throwable is passed to handleThrowable and also yields null.
     */
    public static final ReceiverDispatcher getSingleton() {
        if (CrashShieldHandler.isObjectCrashing(ReceiverDispatcher.class)) {
            return null;
        }
        try {
            return singleton;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ReceiverDispatcher.class);
            return null;
        }
    }

    /**
     * General constructor: the caller must pair i with a target of the type that branch of
     * onReceive casts to.
     */
    public ReceiverDispatcher(Object obj, int i) {
        classId = i;
        target = obj;
    }

    /**
     * For branch 1, unregisters from the LocalBroadcastManager of the stored context on
     * finalization, unless this instance is flagged as crashing; errors go to CrashShieldHandler
     * instead of propagating.
     */
    public void finalize() throws Throwable {
        switch (classId) {
            case 1:
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                // The cast to Context holds for instances built by the Context
                                // constructor.
                                LocalBroadcastManager instance = LocalBroadcastManager.getInstance((Context) target);
                                instance.getClass();
                                instance.unregisterReceiver(this);
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(th, this);
                            }
                        }
                    } catch (Throwable outerThrowable) {
                        CrashShieldHandler.handleThrowable(outerThrowable, this);
                    }
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Each case returns on its own, so no branch falls through into the next.
     */
    public final void onReceive(Context context, Intent intent) {
        int id = classId;
        String key = "";
        Object obj = target;
        switch (id) {
            case 0: {
                context.getClass();
                intent.getClass();
                // A missing extra yields -1, and the lookup then finds a task only if one is
                // registered under -1.
                long longExtra = intent.getLongExtra("extra_download_id", -1);
                DownloadRegistry registry = (DownloadRegistry) obj;
                Context appContext = registry.context;
                HashMap hashMap = registry.tasks;
                // The long autoboxes to Long, matching the Long.valueOf key used by remove below;
                // an unknown id means the broadcast is ignored.
                DownloadTask task = (DownloadTask) hashMap.get(longExtra);
                if (task != null) {
                    String url = task.getUrl();
                    String fileName = task.getFileName();
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(longExtra);
                    // notes becomes "0" on success, the reason column as text for any other
                    // status, and "-1" when the service is unavailable or the query returns no
                    // row.
                    Object systemService = context.getSystemService("download");
                    String notes;
                    if (systemService instanceof DownloadManager) {
                        Cursor cursor = ((DownloadManager) systemService).query(query);
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("status");
                            // 8 is DownloadManager.STATUS_SUCCESSFUL
                            if (cursor.getInt(columnIndex) == 8) {
                                Toast.makeText(appContext, context.getResources().getString(R.string.DOWNLOAD_COMPLETED), 0).show();
                                // The path points into the app's external Downloads directory
                                // under the task's file name; key is set only on success and
                                // otherwise keeps its initial value.
                                File file = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                                key = file.getAbsolutePath();
                                key.getClass();
                                notes = "0";
                            } else {
                                notes = String.valueOf(cursor.getInt(cursor.getColumnIndex("reason")));
                            }
                        } else {
                            notes = "-1";
                        }
                        cursor.close();
                    } else {
                        notes = "-1";
                    }
                    // The result goes to the registry's callback under the registry key with value
                    // 8, but only for tasks that asked for events.
                    if (task.getShouldSendEvent()) {
                        DownloadResult result = new DownloadResult(url, notes, key, null);
                        registry.resultCallback.onDownloadResult(registry.key, 8, result);
                    }
                    // The task is dropped whatever the outcome, so a repeated broadcast for the
                    // same id does nothing.
                    hashMap.remove(Long.valueOf(longExtra));
                    return;
                }
                return;
            }
            case 1:
                // Skipped once this instance is flagged as crashing; any exception inside, such as
                // a ClassCastException from a non-String value in event_args, goes to
                // CrashShieldHandler.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        AppEventsLoggerImpl appEventsLoggerImpl = new AppEventsLoggerImpl(context, (String) null, null);
                        StringBuilder builder = new StringBuilder().append("bf_");
                        Bundle bundle = null;
                        String stringExtra = intent != null ? intent.getStringExtra("event_name") : null;
                        // The event name is the extra prefixed with bf_; with no intent or no
                        // extra, StringBuilder appends null, giving bf_null.
                        String eventName = builder.append(stringExtra).toString();
                        if (intent != null) {
                            bundle = intent.getBundleExtra("event_args");
                        }
                        Set<String> keySet = bundle != null ? bundle.keySet() : null;
                        Bundle bundle2 = new Bundle();
                        if (keySet != null) {
                            // For the key "a.b!", invalid characters give "a-b-", and trimming the
                            // trailing dash gives "a-b". Keys that sanitize to the same string
                            // overwrite one another in bundle2.
                            for (String key2 : keySet) {
                                // Replace invalid characters, then trim leading and trailing spaces and dashes
                                String cleaned = new Regex("[^0-9a-zA-Z _-]").replace(key2, "-");
                                key2.getClass();
                                String trimmedStart = new Regex("^[ -]*").replace(cleaned, "");
                                bundle2.putString(
                                        new Regex("[ -]*$").replace(trimmedStart, ""),
                                        (String) bundle.get(key2)
                                );
                            }
                        }
                        FacebookSdk sdk = FacebookSdk.INSTANCE;
                        // The event is logged only when automatic app-event logging is enabled;
                        // the sanitized bundle is built either way.
                        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                            appEventsLoggerImpl.logEvent(eventName, bundle2);
                        }
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, this);
                    }
                }
                return;
            // Forwards the broadcast as a change notification to the MapDataRetriever; context and
            // intent are not used.
            case 2:
                ((MapDataRetriever) obj).onChange();
                return;
            case 3:
                // The volume update is posted to the manager's eventHandler, so it runs on that
                // handler's thread and not in onReceive. media3 keeps both members private.
                ((Handler) media3Member(obj, "eventHandler")).post(() -> media3Member(obj, "updateVolumeAndNotifyIfChanged"));
                return;
            case 4:
                // The sticky broadcast replayed at registration is ignored. Only later broadcasts
                // recompute capabilities, using the receiver's current audio attributes and routed
                // device.
                if (!isInitialStickyBroadcast()) {
                    // media3 keeps the receiver's state, its callback and this lookup private.
                    try {
                        Method getCapabilitiesInternal = AudioCapabilities.class.getDeclaredMethod("getCapabilitiesInternal",
                                Context.class, Intent.class, AudioAttributes.class,
                                Class.forName("androidx.media3.exoplayer.audio.AudioDeviceInfoApi23"));
                        getCapabilitiesInternal.setAccessible(true);
                        Method onNewAudioCapabilities = AudioCapabilitiesReceiver.class.getDeclaredMethod("onNewAudioCapabilities", AudioCapabilities.class);
                        onNewAudioCapabilities.setAccessible(true);
                        onNewAudioCapabilities.invoke(obj, getCapabilitiesInternal.invoke(null,
                                context,
                                intent,
                                media3Member(obj, "audioAttributes"),
                                media3Member(obj, "routedDevice")
                        ));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
                return;
            case 5:
                // These getClass() calls fail fast with NullPointerException on a null context or
                // intent.
                context.getClass();
                intent.getClass();
                BatteryNotLowTracker tracker = (BatteryNotLowTracker) obj;
                // The tracker's own $r8$classId picks the action set: 0 handles battery low and
                // okay, 1 handles charging and power connection, and any other value handles
                // storage low and ok.
                int trackerId = tracker.$r8$classId;
                intent.getClass();
                switch (trackerId) {
                    case 0:
                        // Intents without an action are ignored before anything is logged.
                        if (intent.getAction() == null) {
                            return;
                        }
                        LogcatLogger.get().debug(BatteryNotLowTrackerKt.TAG, "Received " + intent.getAction());
                        switch (intent.getAction()) {
                            case "android.intent.action.BATTERY_LOW":
                                tracker.setState(Boolean.FALSE);
                                return;
                            case "android.intent.action.BATTERY_OKAY":
                                tracker.setState(Boolean.TRUE);
                                return;
                            default:
                                return;
                        }
                    case 1:
                        String action = intent.getAction();
                        if (action != null) {
                            LogcatLogger.get().debug(BatteryChargingTrackerKt.TAG, "Received ".concat(action));
                            switch (action) {
                                // The charging actions and the power-connection actions map to the
                                // same true and false states.
                                case "android.os.action.CHARGING":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                default:
                                    return;
                            }
                        }
                        return;
                    default:
                        if (intent.getAction() == null) {
                            return;
                        }
                        LogcatLogger.get().debug(StorageNotLowTrackerKt.TAG, "Received " + intent.getAction());
                        switch (intent.getAction()) {
                            case "android.intent.action.DEVICE_STORAGE_LOW":
                                tracker.setState(Boolean.FALSE);
                                return;
                            case "android.intent.action.DEVICE_STORAGE_OK":
                                tracker.setState(Boolean.TRUE);
                                return;
                            default:
                                return;
                        }
                }
            // Closes the CustomTabActivity held in target on any broadcast.
            case 6:
                context.getClass();
                intent.getClass();
                ((CustomTabActivity) obj).finish();
                return;
            case 7:
                context.getClass();
                intent.getClass();
                CustomTabMainActivity customTabMainActivity = (CustomTabMainActivity) obj;
                // Builds an intent back to the same activity with the refresh action and the URL
                // extra copied from the broadcast, then starts it through startActivityChecked.
                Intent refreshIntent = new Intent(customTabMainActivity, CustomTabMainActivity.class);
                refreshIntent.setAction("CustomTabMainActivity.action_refresh");
                refreshIntent.putExtra("CustomTabMainActivity.extra_url", intent.getStringExtra("CustomTabMainActivity.extra_url"));
                refreshIntent.addFlags(603979776);
                startActivityChecked(customTabMainActivity, refreshIntent);
                return;
            case 8:
                com.google.android.exoplayer2.StreamVolumeManager exoStreamVolumeManager = (com.google.android.exoplayer2.StreamVolumeManager) obj;
                // Same pattern as branch 3 for the exoplayer2 manager: the work is posted to its
                // eventHandler.
                exoStreamVolumeManager.eventHandler.post(new Aq$$ExternalSyntheticLambda0(exoStreamVolumeManager, 11));
                return;
            case 9:
                // exoplayer2 counterpart of branch 4, which also skips the initial sticky
                // broadcast.
                if (!isInitialStickyBroadcast()) {
                    com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver exoAudioCapabilitiesReceiver = (com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver) obj;
                    exoAudioCapabilitiesReceiver.onNewAudioCapabilities(
                            com.google.android.exoplayer2.audio.AudioCapabilities.getCapabilities(context, intent)
                    );
                    return;
                }
                return;
            case 10:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) obj;
                int networkTypeFromConnectivityManager = NetworkTypeObserver.getNetworkTypeFromConnectivityManager(context);
                // Below API 31, or for any type other than 5, the type read from
                // ConnectivityManager is reported directly.
                if (Util.SDK_INT < 31 || networkTypeFromConnectivityManager != 5) {
                    networkTypeObserver.updateNetworkType(networkTypeFromConnectivityManager);
                    return;
                }
                try {
                    TelephonyManager telephonyManager = Assertions.checkNotNull((TelephonyManager) context.getSystemService("phone"));
                    NetworkTypeObserver$Api31$DisplayInfoCallback displayInfoCallback = new NetworkTypeObserver$Api31$DisplayInfoCallback(networkTypeObserver, 1);
                    // On API 31 or later with type 5, the update is handed to a
                    // DisplayInfoCallback registered on the main executor and unregistered right
                    // after.
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), displayInfoCallback);
                    telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                    return;
                } catch (RuntimeException e) {
                    // If checkNotNull finds no TelephonyManager or registration throws, type 5 is
                    // reported as it is.
                    networkTypeObserver.updateNetworkType(5);
                    return;
                }
            // The intent is passed unchanged to c on the target, and nothing else happens here.
            case 11:
                ((bb) obj).c(intent);
                return;
            case 12: {
                io.bidmachine.media3.common.util.NetworkTypeObserver bidMachineObserver = (io.bidmachine.media3.common.util.NetworkTypeObserver) obj;
                // The network type is not worked out in onReceive; instead a task holding this
                // receiver and the context runs on the observer's background executor.
                Object backgroundExecutor = bidMachineObserver.backgroundExecutor;
                Runnable task = new ExoPlayerImpl$$ExternalSyntheticLambda21(20, this, context);
                ((Executor) backgroundExecutor).execute(task);
                return;
            }
            case 13: {
                // bidmachine counterpart of branch 4, which also skips the initial sticky
                // broadcast.
                if (!isInitialStickyBroadcast()) {
                    io.bidmachine.media3.exoplayer.audio.AudioCapabilitiesReceiver receiver = (io.bidmachine.media3.exoplayer.audio.AudioCapabilitiesReceiver) obj;
                    receiver.onNewAudioCapabilities(
                            io.bidmachine.media3.exoplayer.audio.AudioCapabilities.getCapabilitiesInternal(
                                    context,
                                    intent,
                                    receiver.audioAttributes,
                                    receiver.routedDevice
                            )
                    );
                }
                return;
            }
            default: {
                // For any other classId, the receiver unregisters itself first, so it handles only
                // one broadcast, then runs the SafeExecutable target on the UI thread with TRUE.
                context.getClass();
                intent.getClass();
                context.unregisterReceiver(this);
                UiUtils.onUiThreadWithArgSafely(Boolean.TRUE, (SafeExecutable) obj);
                return;
            }
        }
    }

    /**
     * Logs the call, returns without doing anything for a null intent, and reports the intent to
     * BrandSafetyUtils.detectAdClick before starting it with the given context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.dralanix.uniwebview");
        context.startActivity(intent);
    }

    /** A private field's value, or the result of a private no-argument method, of a media3 object. */
    private static Object media3Member(Object target, String name) {
        try {
            for (java.lang.reflect.Field field : target.getClass().getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field.get(target);
                }
            }
            Method method = target.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
