/*
 * Stand-in for the merged class that the com.moloco.sdk locators call as
 * androidx.emoji2.text.MetadataRepo with (MediaRepository, ClientBridge, ErrorReporter,
 * HttpClient) (foreign name; that name is emoji2's own class, so the locators import
 * this one under it). It holds the media store and the services it was built with.
 */
package androidx.emoji2.text;

import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.services.ClientBridge;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRepository;

import io.ktor.client.HttpClient;

public final class MediaMetadataRepo {
    public final MediaRepository repository;
    public final ClientBridge bridge;
    public final ErrorReporter errorReporter;
    public final HttpClient httpClient;

    public MediaMetadataRepo(MediaRepository repository, ClientBridge bridge, ErrorReporter errorReporter, HttpClient httpClient) {
        this.repository = repository;
        this.bridge = bridge;
        this.errorReporter = errorReporter;
        this.httpClient = httpClient;
    }
}
