/*
 * The merged AssetHelper's jobs under Robolectric: MIME guess, asset text, the transport runtime's
 * graph, both codec adapter factories on a Robolectric codec, screen facts and the emoji metadata
 * load; and InspectableModifier as compose-ui's own inspectableWrapper builds it.
 */
package androidx.webkit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.MediaFormat;
import android.util.DisplayMetrics;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableModifier;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.moloco.sdk.common_adapter_internal.ScreenData;

import io.bidmachine.InitialRequestLoader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class AssetHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guessMimeTypeAsksPlatformThenTableThenPlainText() {
        // The three cases, by expected result: a common extension; an upper-case extension that
        // still maps to application/wasm, so the lookup ignores case; and a name whose only dot is
        // in a directory, which gets the text/plain fallback.
        assertEquals("image/png", AssetHelper.guessMimeType("art/logo.png"));
        assertEquals("application/wasm", AssetHelper.guessMimeType("game/Engine.WASM"));
        assertEquals("text/plain", AssetHelper.guessMimeType("dir.v2/README"));
    }

    @Test
    public void readAssetGivesUtf8TextAndThrowsForMissingAsset() throws Exception {
        AssetHelper helper = new AssetHelper(app, 8);
        // The expected text holds non-ASCII letters and keeps its trailing newline, so decoding in
        // another charset, or reading line by line and dropping newlines, fails here.
        assertEquals("Ahoy, sailor! Größe: 7 m\nsecond line\n", helper.readAsset("webkit/welcome.txt"));
        assertThrows(IOException.class, () -> helper.readAsset("webkit/missing.txt"));
    }

    @Test
    public void buildWiresTransportRuntimeThatSchedulesThroughItsBackendRegistry() throws Exception {
        // The no-argument helper has no context, and build() refuses with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new AssetHelper().build());
        Provider<TransportRuntime> runtime = new AssetHelper(app, 2).build();
        // Both get() calls return the very same runtime, so the provider builds it once and keeps
        // it.
        assertSame(runtime.get(), runtime.get());
        // schedule reports its outcome through a callback, possibly on another thread, so the test
        // waits on a future for at most ten seconds.
        CompletableFuture<Exception> scheduled = new CompletableFuture<>();
        runtime.get().newFactory("cct").getTransport("LOG", String.class, s -> s.getBytes())
                .schedule(Event.ofData("hello"), scheduled::complete);
        // No backend is declared in the manifest, so the registry the graph built finds none.
        assertTrue(scheduled.get(10, TimeUnit.SECONDS).getMessage().contains("'cct' is not registered"));
    }

    @Test
    public void bothCodecFactoriesBuildAnAsynchronousAdapterFromSdk31() throws Exception {
        MediaCodecAdapter.Configuration configuration = aacConfiguration();
        // With Util.SDK_INT as the runner leaves it, the factory picks the asynchronous adapter;
        // the test name ties this choice to API 31 and above.
        MediaCodecAdapter adapter = new AssetHelper(app, 9).createAdapter(configuration);
        assertEquals("AsynchronousMediaCodecAdapter", adapter.getClass().getSimpleName());
        // The asynchronous adapter runs its codec callbacks on a thread named for the track type,
        // so finding the Audio thread among the live threads shows that the codec really started.
        assertTrue(threadNames().contains("ExoPlayer:MediaCodecAsyncAdapter:Audio"));
        adapter.release();
        // Wrapping the configuration in InitialRequestLoader sends it down the second factory
        // path, which must reach the same adapter choice.
        MediaCodecAdapter bidmachineAdapter = new AssetHelper(app, 10).createAdapter(new InitialRequestLoader(configuration));
        assertEquals("AsynchronousMediaCodecAdapter", bidmachineAdapter.getClass().getSimpleName());
        bidmachineAdapter.release();
    }

    @Test
    public void bothCodecFactoriesBuildASynchronousAdapterBelowSdk31WithoutTvFeature() throws Exception {
        MediaCodecAdapter.Configuration configuration = aacConfiguration();
        // SDK_INT is static and shared by the whole JVM, so it is saved here and restored in
        // finally; otherwise later tests would run as API 30.
        int sdk = Util.SDK_INT;
        setSdkInt(30);
        try {
            MediaCodecAdapter adapter = new AssetHelper(app, 9).createAdapter(configuration);
            assertEquals("SynchronousMediaCodecAdapter", adapter.getClass().getSimpleName());
            adapter.release();
            // The no-argument helper, which build() rejected, is enough for this path, so this
            // factory needs no context.
            MediaCodecAdapter bidmachineAdapter = new AssetHelper().createAdapter(new InitialRequestLoader(configuration));
            assertEquals("SynchronousMediaCodecAdapter", bidmachineAdapter.getClass().getSimpleName());
            bidmachineAdapter.release();
        } finally {
            setSdkInt(sdk);
        }
    }

    @Test
    public void invokeMeasuresTheScreen() {
        ScreenData screen = new AssetHelper(app, 3).invoke();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(metrics.densityDpi, screen.densityDpi);
        assertTrue(screen.widthPx > 0 && screen.heightPx > 0);
        // Width in dp is width in pixels divided by density, within 0.01: for example, 320 px at
        // density 2.0 gives 160 dp.
        assertEquals(screen.widthPx / metrics.density, screen.widthDp, 0.01f);
    }

    @Test
    public void loadReportsOnItsOwnThreadThatNoEmojiFontProviderIsThere() throws Exception {
        // The future gets "loaded" on success, or the thread name and message on failure, so a
        // wrong outcome shows up in the assertion message instead of as a timeout.
        CompletableFuture<String> failure = new CompletableFuture<>();
        new AssetHelper(app, 11).load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo metadataRepo) {
                failure.complete("loaded");
            }

            @Override
            public void onFailed(Throwable throwable) {
                failure.complete(Thread.currentThread().getName() + ": " + throwable.getMessage());
            }
        });
        // The thread name in front of the message shows that the failure is delivered on a thread
        // called EmojiCompatInitializer, not on the test thread.
        assertEquals("EmojiCompatInitializer: EmojiCompat font provider not available on this device.",
                failure.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void providerGetGivesTheContextKeptByKind() {
        // A ContextWrapper around the application is a context that is not the Application itself,
        // so assertSame can tell which of the two the helper returns.
        Context activityLike = new android.content.ContextWrapper(app);
        assertSame(activityLike, new AssetHelper(activityLike, 8).a_5());
        // Kind 2 returns the application rather than the wrapper it was given, while kind 8 and
        // the three-argument constructor return the wrapper itself.
        assertSame(app, new AssetHelper(activityLike, 2).a_5());
        assertSame(activityLike, new AssetHelper(activityLike, true, 'x').a_5());
    }

    @Test
    public void inspectableModifierWrapsModifiersBetweenItselfAndItsEnd() {
        // inspectableWrapper puts a begin marker built from the info lambda in front of the
        // wrapped modifier, and that marker's end after it; here the wrapped modifier is itself an
        // InspectableModifier.
        Modifier wrapped = InspectableValueKt.inspectableWrapper(Modifier.Companion, info -> {
            info.setName("outline");
            return Unit.INSTANCE;
        }, new InspectableModifier(info -> Unit.INSTANCE));
        // foldIn visits elements from outermost to innermost, so index 0 is the begin marker and
        // the last index is its end.
        List<Modifier.Element> elements = wrapped.foldIn(new ArrayList<Modifier.Element>(), (list, element) -> {
            list.add(element);
            return list;
        });
        InspectableModifier first = (InspectableModifier) elements.get(0);
        assertEquals("outline", first.getNameFallback());
        assertSame(first.end, elements.get(elements.size() - 1));
        // The inner InspectableModifier carries its own end marker, distinct from the outer one,
        // so each end pairs only with its own begin.
        assertNotSame(first.end, ((InspectableModifier) elements.get(1)).end);
    }

    /** An AAC decoder that Robolectric's codec list and codec shadow both know. */
    private static MediaCodecAdapter.Configuration aacConfiguration() {
        String name = "c2.test.aac.decoder";
        // Registering the decoder in Robolectric's codec list lets codec lookups by name and MIME
        // type find it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44100, 2)).build())
                .build());
        // The codec shadow gets 1024-byte input and output buffers and a processor that copies
        // each input buffer to the output unchanged.
        ShadowMediaCodec.addDecoder(MimeTypes.AUDIO_AAC, new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        Format format = new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setSampleRate(44100).setChannelCount(2).build();
        // The name and MIME types match the decoder registered above, so the codec can be created
        // by name.
        return MediaCodecAdapter.Configuration.createForAudioDecoding(
                MediaCodecInfo.newInstance(name, MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_AAC, null, false, true, false, false, false),
                MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44100, 2), format, null);
    }

    private static List<String> threadNames() {
        List<String> names = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            names.add(thread.getName());
        }
        return names;
    }

    /** The device's API level as media3 reads it (a static final, so set through Unsafe). */
    private static void setSdkInt(int sdk) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Field field = Util.class.getField("SDK_INT");
        // staticFieldBase and staticFieldOffset locate the field's storage, and putInt writes the
        // new level there directly, which later reads of Util.SDK_INT then see.
        unsafe.putInt(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), sdk);
    }
}
