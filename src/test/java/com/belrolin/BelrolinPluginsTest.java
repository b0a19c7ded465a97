/*
 * Checks the plugin's static utilities against Robolectric's emulated Android services: app-state
 * callbacks set from a thread named like the engine's, preference and RAM reads, screen density
 * and safe-area insets, music stream volume, and the CPU and storage data providers built on a
 * UnityPlayerActivity. Each test first sets up the environment (shared preferences, stream volume,
 * density qualifier, SoC model or the AppStart helpers). Only then does it call the Initialize or
 * initialize step, and it compares the results with the values it set. UnityPlayer.currentActivity
 * is static state, so the test that needs it absent clears it itself.
 */
package com.belrolin;

import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belrolin.analytics.CpuDataProvider;
import com.belrolin.analytics.StorageDataProvider;
import com.belrolin.apputility.AppStateCallback;
import com.belrolin.apputility.AppStateListener;
import com.belrolin.apputility.AppUtility;
import com.belrolin.apputility.NativeInsets;
import com.belrolin.apputility.ScreenUtility;
import com.belrolin.apputility.SoundUtility;
import com.gameoverflow.seaplayground.AppStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BelrolinPluginsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void foregroundAndBackgroundReachTheCallbackSetOnTheEngineThread() throws Exception {
        AppStart.runProviders(app);
        List<String> events = new ArrayList<>();
        // The listener is initialized and its callback set on a separate thread named UnityMain,
        // so the callbacks are registered off the main thread; within this test, only the
        // callbacks write to the events list.
        Thread engine = new Thread(() -> { // the engine's script thread
            AppStateListener.Initialize();
            AppStateListener.setCallback(new AppStateCallback() {
                @Override
                public void onForeground() {
                    events.add("foreground");
                }

                @Override
                public void onBackground() {
                    events.add("background");
                }
            });
        }, "UnityMain");
        engine.start();
        // Joining before the activity is built guarantees the callback is in place when the
        // lifecycle starts; without it the foreground event could arrive before anyone listens and
        // be lost.
        engine.join();

        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // setup() drives create, start and resume, and exactly one foreground event is expected by
        // then.
        assertEquals(List.of("foreground"), events);
        controller.pause().stop();
        // Background is only asserted after the main looper is advanced a full second, so the stop
        // notice may be delivered by a delayed main-thread task rather than during stop().
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(List.of("foreground", "background"), events);
    }

    @Test
    public void preferencesTargetApiAndRam() {
        // apply() updates the in-memory preferences at once, so Initialize sees both values even
        // though the disk write is asynchronous.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("level", 4).putString("name", "Ann").apply();
        AppUtility.Initialize(app);

        assertEquals(34, AppUtility.AndroidTargetApi);
        assertEquals(4, AppUtility.GetPreferenceInt("level", 0));
        // A missing key gives the caller's default for ints, here 9, and an empty string for
        // strings.
        assertEquals(9, AppUtility.GetPreferenceInt("missing", 9));
        assertEquals("Ann", AppUtility.GetPreferenceString("name"));
        assertEquals("", AppUtility.GetPreferenceString("missing"));
        // A key of another type is an error, which gives the default
        assertEquals(2, AppUtility.GetPreferenceInt("name", 2));
        // Only a positive reading is checked, since the emulated process's memory use varies from
        // run to run.
        assertTrue(AppUtility.GetCurrentRamUsageMb() > 0);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void densityAndInsetsWithoutAWindow() {
        // With no current activity there is no window to read insets from, and the test only
        // requires the four sides to add up to 0.
        UnityPlayer.currentActivity = null;
        ScreenUtility.Initialize(app);

        // The xhdpi qualifier means 320 dpi, which over the 160 dpi baseline gives a density of
        // exactly 2.0.
        assertEquals(2.0f, ScreenUtility.GetDensity(), 0f);
        NativeInsets insets = ScreenUtility.GetSafeAreaInsets();
        assertEquals(0, insets.top + insets.left + insets.bottom + insets.right);
    }

    @Test
    public void musicVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        SoundUtility.Initialize(app);

        // Volume 6 was set on the AudioManager before Initialize, and the maximum is compared with
        // whatever the emulated stream reports rather than a fixed number.
        assertEquals(6, SoundUtility.getVolume());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), SoundUtility.getMaxVolume());
        assertEquals(false, SoundUtility.isMuted());
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        // Muting happens after Initialize and is still seen, so isMuted reads the stream state on
        // each call rather than a value cached at initialization.
        assertEquals(true, SoundUtility.isMuted());
    }

    @Test
    public void cpuNameComesFromItsNativeLibrary() {
        // Robolectric's device names no SoC model ("unknown"); left blank, the name is the library's
        ShadowBuild.setSystemOnChipModel("");
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        CpuDataProvider cpu = new CpuDataProvider(activity);
        cpu.initialize();

        // With the SoC model blank the provider reports its source tag as "l" and still finds a
        // non-empty name, while the maximum frequency reads 0 in this environment.
        assertEquals("l", cpu.getCpuNameSource());
        assertFalse(cpu.getCpuName().isEmpty());
        assertEquals(0, cpu.getMaxCpuFrequency());
    }

    @Test
    public void storageSumsSystemAndData() {
        AppStart.giveStorage();
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        StorageDataProvider storage = new StorageDataProvider(activity);
        storage.initialize();

        // Worked total: (1,048,576 + 16,777,216) = 17,825,792 blocks times 4096 is 73,014,444,032
        // bytes; the cast to long applies before the multiplication, which would overflow an int.
        assertEquals((long) ((1 << 20) + (1 << 24)) * 4096, storage.getStorageTotalSize());
        // Worked free size: (262,144 + 5,242,880) = 5,505,024 blocks times 4096 is 22,548,578,304
        // bytes, again summed as an int and multiplied as a long.
        assertEquals((long) ((1 << 18) + (5 << 20)) * 4096, storage.getStorageFreeSize());
        assertEquals(0, storage.getExtendedStorageTotalSize());
    }
}
