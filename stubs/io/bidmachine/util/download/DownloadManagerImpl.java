/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * the download manager's temp folder and its logger.
 */
package io.bidmachine.util.download;

import java.io.File;

import io.bidmachine.rendering.utils.RenderingLoggerInstance;
import io.bidmachine.util.log.LoggerInstance;

public class DownloadManagerImpl {
    public final File tempDir;
    public final LoggerInstance logger = new RenderingLoggerInstance();

    public DownloadManagerImpl(File tempDir) {
        this.tempDir = tempDir;
    }
}
