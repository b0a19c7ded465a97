/*
 * Drives the merged dispatcher classes directly under Robolectric, checking that each call reaches
 * the SDK object it is paired with. ReceiverDispatcher is built from an owner object and an
 * integer and given broadcasts through onReceive; SwitchLambda is built the same way and run
 * through invoke(). FlushOrReadyCallback and StringActionHandler receive a value or a semantics
 * configuration. Most tests build the SDK object, wrap it with the number the test pairs it with,
 * deliver an Intent or call invoke, and then read a field the SDK object exposes. Where the
 * forwarded work is posted to a handler, results are checked both before and after idle().
 */
package com.dralanix.uniwebview;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.datastore.core.DataStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.google.accompanist.drawablepainter.DrawablePainter;
import com.google.android.play.core.assetpacks.bb;
import com.google.firebase.sessions.settings.SettingsCache;
import com.moloco.sdk.acm.recorder.a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b;

import io.bidmachine.AdResponseCacheParamsCollector;
import io.bidmachine.cache.AdaptiveResourcesCacheParamsAdapter;
import io.bidmachine.rendering.Rendering;
import io.bidmachine.rendering.internal.Host;
import io.bidmachine.rendering.internal.state.ActiveState;
import io.bidmachine.rendering.internal.state.StateDelegate;
import io.bidmachine.rendering.model.AdPhaseParams;
import io.bidmachine.util.Tag;
import io.bidmachine.util.cache.MediaFileMetadataManager;
import io.bidmachine.util.file.StorageSpaceMonitor;
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager;
import io.bidmachine.utils.data.MapDataRetriever;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MergedJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already due on the main looper; tests call it where the forwarded work is
     * posted to the main thread instead of running inline.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boltsEventsWithoutAStartedFacebookSdkAreDroppedQuietly() {
        // The single-argument constructor keeps the application as its target, which the assertion
        // below confirms.
        ReceiverDispatcher receiver = new ReceiverDispatcher(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("com.parse.bolts.measurement_event"));
        // sendBroadcastSync delivers on the calling thread before returning, so no idle is needed;
        // the test passes as long as delivery without a started Facebook SDK throws nothing.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("com.parse.bolts.measurement_event").putExtra("event_name", "open"));
        assertSame(app, receiver.target);
    }

    @Test
    public void changeNoticesAreHandedOn() {
        MapDataRetriever retriever = new MapDataRetriever();
        bb assetPacks = new bb();
        Intent intent = new Intent("com.google.android.play.core.assetpacks.receiver.ACTION_SESSION_UPDATE");
        // The same Intent instance goes to both owners; Intent does not override equals, so the
        // list comparison below holds only because the very object passed in was stored.
        new ReceiverDispatcher(retriever, 2).onReceive(app, intent);
        new ReceiverDispatcher(assetPacks, 11).onReceive(app, intent);
        // One delivery counts as exactly one change on the retriever.
        assertEquals(1, retriever.changes);
        assertEquals(List.of(intent), assetPacks.received);
    }

    @Test
    public void volumeChangesAreReadOnTheManagersThread() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Handler main = new Handler(Looper.getMainLooper());
        List<Integer> media3Volumes = new ArrayList<>();
        // media3's manager and its listener are package-private: made the way media3 makes them
        Class<?> listener = Class.forName("androidx.media3.exoplayer.StreamVolumeManager$Listener");
        Constructor<?> make = Class.forName("androidx.media3.exoplayer.StreamVolumeManager")
                .getDeclaredConstructor(Context.class, Handler.class, listener);
        make.setAccessible(true);
        Object media3 = make.newInstance(app, main, Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener},
                (proxy, method, args) -> method.getName().equals("onStreamVolumeChanged") && media3Volumes.add((Integer) args[0])));
        // The exoplayer2 manager is built for STREAM_MUSIC with the same main-looper handler, so
        // both managers post their reads to that looper.
        com.google.android.exoplayer2.StreamVolumeManager exo = new com.google.android.exoplayer2.StreamVolumeManager(app, main, AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Intent change = new Intent("android.media.VOLUME_CHANGED_ACTION");
        new ReceiverDispatcher(media3, 3).onReceive(app, change);
        new ReceiverDispatcher(exo, 8).onReceive(app, change);
        // Right after delivery neither manager has read the new volume: the list is still empty
        // and the field still 0, showing the read is posted rather than done inside onReceive.
        assertEquals(List.of(), media3Volumes);
        assertEquals(0, exo.volume);
        idle();
        // After idle() both managers see 7, the value set on the AudioManager before the
        // broadcast.
        assertEquals(List.of(7), media3Volumes);
        assertEquals(7, exo.volume);
    }

    @Test
    public void hdmiPlugsGiveTheDevicesAudioCapabilities() {
        int[] encodings = {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3};
        // The plug Intent says plugged in (state 1) with PCM 16-bit and AC3 encodings and at most
        // 6 channels; the media3 and exoplayer2 receivers both get it.
        Intent plug = new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
                .putExtra(AudioManager.EXTRA_ENCODINGS, encodings).putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6);
        List<androidx.media3.exoplayer.audio.AudioCapabilities> media3Found = new ArrayList<>();
        androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver media3 =
                new androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver(app, media3Found::add);
        // register() can report capabilities on its own before the broadcast arrives, so the
        // assertion reads the last reported entry rather than the first.
        media3.register();
        com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver exo = new com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver();
        io.bidmachine.media3.exoplayer.audio.AudioCapabilitiesReceiver bidMachine = new io.bidmachine.media3.exoplayer.audio.AudioCapabilitiesReceiver();
        new ReceiverDispatcher(media3, 4).onReceive(app, plug);
        new ReceiverDispatcher(exo, 9).onReceive(app, plug);
        // BidMachine's receiver gets a bare plug action with no state, encodings or channel
        // extras, and the expected result is 2 channels instead of the 6 sent above.
        new ReceiverDispatcher(bidMachine, 13).onReceive(app, new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        assertTrue(media3Found.get(media3Found.size() - 1).supportsEncoding(AudioFormat.ENCODING_AC3));
        assertEquals(6, exo.audioCapabilities.maxChannelCount);
        assertEquals(2, bidMachine.audioCapabilities.maxChannelCount);
    }

    @Test
    public void batteryChargingAndStorageBroadcastsSetTheTrackersStates() {
        BatteryNotLowTracker battery = new BatteryNotLowTracker(0);
        BatteryNotLowTracker charging = new BatteryNotLowTracker(1);
        BatteryNotLowTracker storage = new BatteryNotLowTracker(2);
        // All three trackers go through the same dispatcher number and differ only by the value
        // given to their constructors, named battery, charging and storage here.
        new ReceiverDispatcher(battery, 5).onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        new ReceiverDispatcher(charging, 5).onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        new ReceiverDispatcher(storage, 5).onReceive(app, new Intent(Intent.ACTION_DEVICE_STORAGE_OK));
        // A battery-low broadcast sent to the tracker built with 2 leaves its state TRUE, so that
        // tracker is unaffected by an action outside its own set.
        new ReceiverDispatcher(storage, 5).onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        assertEquals(Boolean.FALSE, battery.state);
        assertEquals(Boolean.TRUE, charging.state);
        assertEquals(Boolean.TRUE, storage.state);
    }

    @Test
    public void facebookCustomTabActivitiesCloseAndRefresh() {
        // The activity is only constructed, not taken through its lifecycle, and a destroy action
        // is enough to make it finish.
        CustomTabActivity tab = Robolectric.buildActivity(CustomTabActivity.class).get();
        new ReceiverDispatcher(tab, 6).onReceive(app, new Intent("CustomTabActivity.action_destroy"));
        assertTrue(tab.isFinishing());

        CustomTabMainActivity main = Robolectric.buildActivity(CustomTabMainActivity.class).get();
        // The broadcast has no action, only the URL extra, and that extra is what drives the
        // refresh start checked below.
        new ReceiverDispatcher(main, 7).onReceive(app, new Intent().putExtra("CustomTabMainActivity.extra_url", "fb://done"));
        Intent refresh = shadowOf(main).getNextStartedActivity();
        assertEquals("CustomTabMainActivity.action_refresh", refresh.getAction());
        assertEquals("fb://done", refresh.getStringExtra("CustomTabMainActivity.extra_url"));
        // The flags must equal exactly single-top plus clear-top; any extra flag on the refresh
        // Intent would fail this check.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, refresh.getFlags());
    }

    @Test
    public void connectivityChangesGiveTheNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as the active one before either observer handles the
        // change.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        com.google.android.exoplayer2.util.NetworkTypeObserver exo = new com.google.android.exoplayer2.util.NetworkTypeObserver();
        // Runnable::run as the executor makes BidMachine's observer do its work inline, so neither
        // observer needs the main looper to be idled here.
        io.bidmachine.media3.common.util.NetworkTypeObserver bidMachine = new io.bidmachine.media3.common.util.NetworkTypeObserver(Runnable::run);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        new ReceiverDispatcher(exo, 10).onReceive(app, change);
        new ReceiverDispatcher(bidMachine, 12).onReceive(app, change);
        // Both observers are expected to report the same value, 2, for the network set above.
        assertEquals(2, exo.networkType);
        assertEquals(2, bidMachine.networkType);
    }

    @Test
    public void aOneShotReceiverCompletesOnceOnTheMainThread() {
        List<Boolean> completed = new ArrayList<>();
        // The cast gives the method reference its functional type, so each completion adds its
        // Boolean to the list.
        ReceiverDispatcher receiver = new ReceiverDispatcher((io.bidmachine.util.SafeExecutable<Boolean>) completed::add, 14);
        // This receiver is registered with the application itself rather than
        // LocalBroadcastManager, so each broadcast is delivered only when the main looper is
        // idled.
        app.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        // Two broadcasts give a single true, so the receiver completes once and ignores later
        // deliveries.
        assertEquals(List.of(true), completed);
    }

    @Test
    public void theDrawablePaintersCallbackAsksForRedraws() {
        DrawablePainter painter = new DrawablePainter(new ColorDrawable());
        // The invoked result is used as the drawable's callback, and one invalidation must raise
        // the painter's redraw tick from 0 to 1.
        android.graphics.drawable.Drawable.Callback callback = (android.graphics.drawable.Drawable.Callback) new SwitchLambda(painter, 1).invoke();
        callback.invalidateDrawable(painter.drawable);
        assertEquals(1, painter.drawInvalidateTick);
    }

    @Test
    public void anActiveStatesDelegateIsMadeForItsHost() {
        ActiveState state = new ActiveState("active", Host.INSTANCE);
        StateDelegate delegate = (StateDelegate) new SwitchLambda(state, 9).invoke();
        // Identity checks confirm the delegate holds the very state and host objects rather than
        // copies.
        assertSame(state, delegate.state);
        assertSame(Host.INSTANCE, delegate.host);
    }

    @Test
    public void helpersAreBuiltFromTheirOwners() {
        // Every proxy method returns null; only the store's identity matters, because the check
        // compares it by reference.
        DataStore<?> store = (DataStore<?>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DataStore.class}, (p, m, args) -> null);
        assertSame(store, ((SettingsCache) new SwitchLambda(store, 2).invoke()).dataStore);
        // The dispatcher is checked through the scope's context text, since Dispatchers.IO prints
        // itself as "Dispatchers.IO".
        assertTrue(((CoroutineTaskManager) new SwitchLambda(new AdResponseCacheParamsCollector(Dispatchers.getIO()), 4).invoke())
                .getScope().getCoroutineContext().toString().contains("Dispatchers.IO"));
        CoroutineScope scope = (CoroutineScope) new SwitchLambda(new AdaptiveResourcesCacheParamsAdapter(Dispatchers.getIO()), 5).invoke();
        assertTrue(scope.getCoroutineContext().toString().contains("Dispatchers.IO"));
        Rendering.Repository repository = (Rendering.Repository) new SwitchLambda(new io.bidmachine.nativead.view.MediaView(app), 6).invoke();
        // The media view's repository is expected to cache under a bm_media directory inside the
        // app's cache directory.
        assertEquals(new File(app.getCacheDir(), "bm_media"), repository.cacheManager.directory);
        // Only the last list given to AdPhaseParams matters to this check: the built object's
        // groups must equal exactly ["main"].
        assertEquals(List.of("main"), ((io.bidmachine.rendering.internal.groups.a) new SwitchLambda(new AdPhaseParams(-1, null, null, List.of(), List.of(), List.of(), Map.of(), Map.of(), Map.of(), List.of("main")), 7).invoke()).groups);
        CoroutineScope metadataScope = (CoroutineScope) new SwitchLambda(new MediaFileMetadataManager(Dispatchers.getIO()), 99).invoke();
        assertTrue(metadataScope.getCoroutineContext().toString().contains("Dispatchers.IO"));
    }

    @Test
    public void logTextsNameTheirSubject() {
        Tag tag = new Tag("Net");
        // Worked text: a tag named Net whose hash code is 0x1a2b gives "Net @1a2b", since
        // Integer.toHexString writes lowercase hex without a prefix.
        assertEquals("Net @" + Integer.toHexString(tag.hashCode()), new SwitchLambda(tag, 12).invoke());
        assertEquals("Cleanup is skipped due not existing eviction policy (free space 12.5%)",
                new SwitchLambda(new StorageSpaceMonitor.StorageSpaceStat(12.5f), 13).invoke());
        // The list items follow the header, each on its own line, with no trailing newline after
        // the last.
        assertEquals("Start picking best file from:\na\nb", new SwitchLambda(List.of("a", "b"), 15).invoke());
    }

    @Test
    public void templateBridgeReadinessIsCounted() {
        a recorder = new a();
        // The callback receives "ok", and the first entry the recorder then holds is checked.
        new FlushOrReadyCallback(new TemplateBridge(recorder, new b(app)), 1).onReceiveValue("ok");
        assertEquals("template_bridge_notify_ready_completed", recorder.recorded.get(0).name);
        // Tag values are strings, so the attached flag is compared as the text "false".
        assertEquals("false", recorder.recorded.get(0).tags.get("attached"));
    }

    @Test
    public void semanticsBodiesDescribeTheNode() {
        SemanticsConfiguration image = new SemanticsConfiguration();
        new StringActionHandler("map", 1).invoke(image);
        SemanticsConfiguration tagged = new SemanticsConfiguration();
        new StringActionHandler("map-view", 2).invoke(tagged);
        // The handler built with 1 sets the text as a one-item content description and gives the
        // node the Image role.
        assertEquals(List.of("map"), image.get(SemanticsProperties.INSTANCE.getContentDescription()));
        assertEquals("Image", image.get(SemanticsProperties.INSTANCE.getRole()).toString());
        assertEquals("map-view", tagged.get(SemanticsProperties.INSTANCE.getTestTag()));
        // The handler built with 2 only sets the test tag and adds no content description.
        assertFalse(tagged.contains(SemanticsProperties.INSTANCE.getContentDescription()));
    }
}
