/*
 * Receives download outcomes, either text messages or DownloadResult objects, keyed by a string
 * and a number.
 */
package com.dralanix.uniwebview;

public interface DownloadResultCallback {
    void onDownloadMessage(String key, int value, String message);
    void onDownloadResult(String key, int value, DownloadResult result);
}
