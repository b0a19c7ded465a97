/*
 * Wraps one Context and uses it for several unrelated jobs: working out a MIME type from a file
 * name, reading an asset file as UTF-8 text, wiring a transport runtime component out of cached
 * providers, picking a codec adapter by SDK level and device feature, measuring the screen, and
 * starting a one-thread background load. The only shared state is mContext. The constructors set
 * it, and every instance method reads it. build throws when mContext is null, the codec factories
 * treat null as lacking the device feature, and invoke needs it set.
 */
package androidx.webkit.internal;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.emoji2.text.EmojiCompat;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import com.applovin.impl.e2$$ExternalSyntheticLambda0;
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.play.integrity.internal.ak;
import com.moloco.sdk.common_adapter_internal.ScreenData;

import io.bidmachine.InitialRequestLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import yads.t85$$ExternalSyntheticLambda0;

/** Helper class to access Assets. */
public final class AssetHelper implements EmojiCompat.MetadataRepoLoader, MediaCodecAdapter.Factory, ak {

    /**
     * Null only after the no-argument constructor. The other constructors may store either the
     * given context or its application context.
     */
    public Context mContext;

    /**
     * This method determines the mime type of an asset at a path, prioritizing recognizing web
     * types.
     *
     * @param path Relative file path to attempt to determine type of.
     * @return Mime type as a string.
     */
    public static String guessMimeType(String path) {
        // The platform's name-based lookup is asked first, so its answer always wins. The switch
        // below only fills in types the platform returns null for.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        if (mimeType == null) {
            // The last dot decides the extension, so "lib.tar.gz" gives "gz" and
            // "application/gzip". With "dir.v2/file" the extension becomes "v2/file", which
            // matches nothing. A path with no dot skips the switch.
            int dotIndex = path.lastIndexOf('.');
            if (dotIndex != -1) {
                // Lower-casing makes the match case-insensitive. If the platform returns null for
                // "Style.CSS", the extension becomes "css" and the result is "text/css". A
                // trailing dot leaves an empty extension that matches no case.
                String extension = path.substring(dotIndex + 1).toLowerCase();

                // An extension not listed here leaves mimeType null, so it reaches the text/plain
                // fallback.
                switch (extension) {
                    case "png":
                        mimeType = "image/png";
                        break;
                    case "apng":
                        mimeType = "image/apng";
                        break;
                    case "bmp":
                        mimeType = "image/bmp";
                        break;
                    case "css":
                        mimeType = "text/css";
                        break;
                    case "js":
                    case "mjs":
                        mimeType = "text/javascript";
                        break;
                    case "ehtml":
                    case "html":
                    case "htm":
                    case "shtml":
                    case "shtm":
                        mimeType = "text/html";
                        break;
                    case "gif":
                        mimeType = "image/gif";
                        break;
                    case "ico":
                        mimeType = "image/x-icon";
                        break;
                    case "jpeg":
                    case "jpg":
                    case "jfif":
                    case "pjpeg":
                    case "pjp":
                        mimeType = "image/jpeg";
                        break;
                    case "json":
                        mimeType = "application/json";
                        break;
                    case "m4a":
                        mimeType = "audio/x-m4a";
                        break;
                    case "mp3":
                        mimeType = "audio/mpeg";
                        break;
                    case "m4v":
                    case "mp4":
                        mimeType = "video/mp4";
                        break;
                    case "mpeg":
                    case "mpg":
                        mimeType = "video/mpeg";
                        break;
                    case "mhtml":
                    case "mht":
                        mimeType = "multipart/related";
                        break;
                    case "oga":
                    case "ogg":
                    case "opus":
                        mimeType = "audio/ogg";
                        break;
                    case "ogv":
                    case "ogm":
                        mimeType = "video/ogg";
                        break;
                    case "pdf":
                        mimeType = "application/pdf";
                        break;
                    case "svgz":
                    case "svg":
                        mimeType = "image/svg+xml";
                        break;
                    case "tiff":
                    case "tif":
                        mimeType = "image/tiff";
                        break;
                    case "wasm":
                        mimeType = "application/wasm";
                        break;
                    case "webm":
                        mimeType = "video/webm";
                        break;
                    case "webp":
                        mimeType = "image/webp";
                        break;
                    case "woff":
                        mimeType = "application/font-woff";
                        break;
                    case "gz":
                    case "tgz":
                        mimeType = "application/gzip";
                        break;
                    case "xht":
                    case "xhtm":
                    case "xhtml":
                        mimeType = "application/xhtml+xml";
                        break;
                    case "xml":
                        mimeType = "text/xml";
                        break;
                    case "zip":
                        mimeType = "application/zip";
                        break;
                    case "flac":
                        mimeType = "audio/flac";
                        break;
                    case "wav":
                        mimeType = "audio/wav";
                        break;
                }
            }
        }

        // The method never returns null. An unknown or missing extension is reported as plain
        // text.
        if (mimeType == null) {
            return "text/plain";
        } else {
            return mimeType;
        }
    }


    /** Construct AssetHelper with the specified Context. */
    public AssetHelper(Context context, int kind) {
        // Kinds 2, 3 and 11 keep only the application context. Every other value, including 8, 9,
        // 10 and any unlisted number, stores the caller's context as passed.
        switch (kind) {
            case 2:
                this.mContext = context.getApplicationContext();
                return;
            case 3:
                this.mContext = context.getApplicationContext();
                return;
            case 8:
                this.mContext = context;
                return;
            case 9:
                this.mContext = context;
                return;
            case 10:
                this.mContext = context;
                return;
            case 11:
                this.mContext = context.getApplicationContext();
                return;
            default:
                this.mContext = context;
                return;
        }
    }

    /**
     * Read from local asset file as string.
     *
     * @param assetPath relative path of the file in the Assets folder.
     * @return File contents as string.
     * @throws IOException If asset can't be found, cannot be opened, or cannot be read.
     */
    public String readAsset(String assetPath) throws IOException {
        // A missing or unopenable asset throws here, before any reader exists, so there is nothing
        // to close on that path.
        InputStream assetStream = mContext.getAssets().open(assetPath);

        InputStreamReader inputStreamReader =
                new InputStreamReader(assetStream, Charsets.UTF_8);
        // The UTF-8 decoder is wrapped in an 8 KiB buffer. Closing the buffered reader also closes
        // the reader and asset stream beneath it.
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8 * 1024);

        String assetString;
        // On failure, the same throwable is rethrown after closeFinally has been given the reader
        // and that throwable. On success, the explicit close below releases the stream.
        try {
            assetString = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(bufferedReader, throwable);
            }
        }
        bufferedReader.close();

        return assetString;
    }

    /** Wires up the transport runtime component from the stored Context. */
    public Provider<TransportRuntime> build() {
        // mContext is a precondition: without it, no provider in the graph is built and the call
        // fails at once.
        Context context = this.mContext;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        Provider eventClock = TimeModule_EventClockFactory.create();
        Provider uptimeClock = TimeModule_UptimeClockFactory.create();
        // DoubleCheck.provider wraps a provider so its value is created once and then reused on
        // every later get.
        Provider executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
        // Wiring order matters: each provider is created before anything that takes it as an
        // argument. The context provider comes first because almost everything else depends on it.
        Provider<Context> contextProvider = InstanceFactory.create(context);
        Provider cacheService = CreationContextFactory_Factory.create(contextProvider, eventClock, uptimeClock);
        // The metadata backend registry is built from the context provider and the cache service,
        // and is cached once.
        Provider metadataBackendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextProvider, cacheService));
        // The first schema provider stays unwrapped, so each get on it may produce a new value.
        // The second one, the package name, is cached.
        Provider schemaManagerProvider = SchemaManager_Factory.create(contextProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
        Provider secondSchemaProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(contextProvider));
        // The event store is cached, and the same instance is passed several times below, so every
        // consumer shares one store.
        Provider eventStoreProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(eventClock, uptimeClock, EventStoreModule_StoreConfigFactory.create(), schemaManagerProvider, secondSchemaProvider));
        Provider companion = SchedulingConfigModule_ConfigFactory.create(eventClock);
        Provider<Context> currentContextProvider = contextProvider;
        // configBuilder (the work scheduler) combines the context provider, the shared event store
        // and the scheduler config (companion).
        // It is reused by all three builders that follow.
        Provider configBuilder = SchedulingModule_WorkSchedulerFactory.create(currentContextProvider, eventStoreProvider, companion, uptimeClock);
        // The executor, registry, configBuilder and event store are shared among registryBuilder,
        // assetLoader and metadataRepo. The same provider objects are passed to each, not copies.
        Provider registryBuilder = DefaultScheduler_Factory.create(executorProvider,
                metadataBackendRegistryProvider, configBuilder, eventStoreProvider, eventStoreProvider);
        Provider assetLoader = Uploader_Factory.create(currentContextProvider, metadataBackendRegistryProvider,
                eventStoreProvider, configBuilder, executorProvider, eventStoreProvider, eventClock, uptimeClock, eventStoreProvider);
        Provider metadataRepo = WorkInitializer_Factory.create(executorProvider, eventStoreProvider, configBuilder, eventStoreProvider);
        // The runtime provider is made last because it needs all three builders above. Its value
        // is cached for the component's lifetime.
        return DoubleCheck.provider(TransportRuntime_Factory.create(eventClock, uptimeClock, registryBuilder, assetLoader, metadataRepo));
    }

    /**
     * The choice follows the SDK level and one device feature. Below 23, the synchronous factory always builds the
     * adapter. From 23 to 30, the asynchronous path is used only when a context is present, the
     * SDK is at least 28 and the feature is present. At 31 and above, it is always used.
     */
    public MediaCodecAdapter createAdapter(InitialRequestLoader configuration)
            throws IOException {

        int SDK_INT = Util.SDK_INT;
        if (SDK_INT < 23) {
            return new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration.configuration);
        }

        if (SDK_INT < 31) {
            Context context = this.mContext;
            // Example: SDK 29 on a device with the feature takes the asynchronous path. SDK 25 on
            // the same device falls back, because it is below 28. A null context also falls back.
            if (context == null || SDK_INT < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration.configuration);
            }
        }
        // configuration.listener must be a Format. Its sample MIME type gives the track type,
        // which is used for logging and for the factory below.
        int trackType = MimeTypes.getTrackType(((Format) configuration.listener).sampleMimeType);
        Log.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(Util.getTrackTypeString(trackType)));
        // The factory gives the adapter a callback thread and a queueing thread, both named after
        // the track type. The adapter it builds is returned as is.
        return new DefaultMediaCodecAdapterFactory().forceEnableAsynchronous().createAdapter(configuration.configuration);
    }

    /**
     * Without a WindowManager, every field of the returned ScreenData is zero, and the division by
     * density below is skipped.
     */
    public ScreenData invoke() {
        Context context = this.mContext;
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (windowManager == null) {
            return new ScreenData(0, 0, 0.0f, 0.0f, 0, 0.0f);
        }
        DisplayMetrics displayMetrics = Build.VERSION.SDK_INT >= 30 ? new DisplayMetrics() : new DisplayMetrics();
        // From API 30, density comes from resources and size from the current window's bounds.
        // Older versions fill all fields from the default display's real metrics instead.
        if (Build.VERSION.SDK_INT >= 30) {
            displayMetrics.density = context.getResources().getDisplayMetrics().density;
            displayMetrics.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            displayMetrics.widthPixels = windowManager.getCurrentWindowMetrics().getBounds().width();
            displayMetrics.heightPixels = windowManager.getCurrentWindowMetrics().getBounds().height();
        } else {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        // Sizes in dp are pixels divided by density. For example, 1080 px wide at density 2.625
        // gives about 411.4 dp.
        return new ScreenData(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density, displayMetrics.densityDpi, displayMetrics.density);
    }

    /**
     * Runs the loading on a single background thread that stops once it has been idle for a while.
     */
    @Override // androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
    public void load(EmojiCompat.MetadataRepoLoaderCallback listener) {
        t85$$ExternalSyntheticLambda0 threadFactory = new t85$$ExternalSyntheticLambda0(1, "EmojiCompatInitializer");
        // Core size 0 with at most one thread, so tasks run one at a time in order. The deque has
        // no bound, so extra tasks wait instead of being rejected.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        // Lets the idle worker end after 15 seconds, so the pool holds no thread once the load has
        // finished.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task gets this helper, the listener and the executor itself, so it runs with access
        // to the same one-thread pool.
        threadPoolExecutor.execute(new e2$$ExternalSyntheticLambda0(this, listener, threadPoolExecutor, 1));
    }

    @Override
    public Object a_5() {
        // Returns the stored context unchanged, which is null after the no-argument constructor.
        return mContext;
    }

    /** Constructs an instance. */
    public AssetHelper() {}

    /**
     * Neither extra argument changes what is stored. The caller's context is kept as passed, not
     * replaced by its application context.
     */
    public AssetHelper(Context context, boolean ignoredFlag, char ignoredMarker) {
        this.mContext = context;
    }


    /**
     * Same decision as the bidmachine factory, against the androidx media3 types. The path is
     * asynchronous from SDK 31 on, or from 28 on when a context is present and it reports the
     * feature.
     */
    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory
    public androidx.media3.exoplayer.mediacodec.MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration)
            throws IOException {
        int trackType;
        if (androidx.media3.common.util.Util.SDK_INT >= 23 && (androidx.media3.common.util.Util.SDK_INT >= 31 || (this.mContext != null && androidx.media3.common.util.Util.SDK_INT >= 28 && this.mContext.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            // The track type comes directly from the configuration's format.
            trackType = androidx.media3.common.MimeTypes.getTrackType(configuration.format.sampleMimeType);
            androidx.media3.common.util.Log.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + androidx.media3.common.util.Util.getTrackTypeString(trackType));
            return new DefaultMediaCodecAdapterFactory().forceEnableAsynchronous().createAdapter(configuration);
        }
        // Used below SDK 23, and from 23 to 30 unless the feature check passed.
        return new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration);
    }

}
