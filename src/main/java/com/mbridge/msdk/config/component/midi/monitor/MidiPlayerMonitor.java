/*
 * Watches a media player for two time-limited events on a background handler thread: the first
 * rendered frame, and growth of a local media file while buffering. startFirstFrameWait posts one
 * delayed task, which reports a timeout unless onFirstFrameRendered removes it first.
 * startBuffering records the file size and posts a check that re-runs once a second until the file
 * grows, the deadline passes, or an error occurs, and each outcome goes to the single listener.
 * Fields read across threads are volatile or copied into locals before use. release stops both
 * checks and quits the thread, after which buffering checks are no longer posted.
 */
package com.mbridge.msdk.config.component.midi.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.tools.SdkLogger;

import java.io.File;

/**
 * 处理视频播放相关监控的核心类
 */
public class MidiPlayerMonitor {


    // 缓冲监听回调接口
    public interface BufferingListener {

        void onBufferingStart();

        void onBufferingEnd();

        void onBufferingError(String errorMessage);

        void onFirstFrameTimeout(String msg);

        void onBufferingProgress(String videoPath, int position);

    }

    // 监听器
    private BufferingListener listener;


    // 首帧处理
    private volatile boolean firstFrameWaiting = false;
    /**
     * firstFrameWaiting marks an armed wait and firstFrameRendered marks that the frame arrived.
     * Both are checked so that a late timeout task or a repeated render call does nothing.
     */
    private volatile boolean firstFrameRendered = false;
    /**
     * Milliseconds, set in startFirstFrameWait; non-positive input becomes 3000.
     */
    private long firstFrameTimeout;
    private long startTime;


    // 用于监控播放器状态的HandlerThread
    private HandlerThread monitorThread;
    private Handler playerHandler;

    // 缓冲状态检测
    private String videoPath;
    private long bufferStartTime;
    private long bufferTimeout;
    private int bufferStartPosition;
    private volatile long lastFileSize;
    private volatile boolean bufferingActive = false;


    // 任务引用
    private Runnable firstFrameTimeoutTask;
    private Runnable bufferTimeoutTask;


    public MidiPlayerMonitor() {
        // 初始化监控线程
        initPlayerHandler();
        // 创建任务
        createTimeoutTasks();
    }


    /**
     * If the thread cannot be created, checks fall back to the main looper, and listener callbacks
     * then run on the main thread.
     */
    private void initPlayerHandler() {
        try {
            monitorThread = new HandlerThread("MidiPlayerMonitorThread");
            monitorThread.start();
            playerHandler = new Handler(monitorThread.getLooper());
        } catch (Throwable e) {
            SdkLogger.error("MidiPlayerMonitor", "init handler failed: " + e.getMessage());
            playerHandler = new Handler(Looper.getMainLooper());
        }
    }


    /**
     * The tasks are created once and reused so that removeCallbacks can match the exact Runnable
     * posted earlier.
     */
    private void createTimeoutTasks() {
        // 超时检测任务
        firstFrameTimeoutTask = () -> onFirstFrameTimeout();

        bufferTimeoutTask = () -> checkBufferProgress();

    }

    private void onFirstFrameTimeout() {
        if (firstFrameWaiting && !firstFrameRendered) {
            StringBuilder msg = new StringBuilder();
            msg.append("Video first frame render timeout : ").append(firstFrameTimeout).append("ms");
            notifyFirstFrameTimeout(msg.toString());
            cancelFirstFrameTimeout();
        }
    }

    private void scheduleBufferCheck() {
        Handler handler = playerHandler;
        if (handler != null) {
            Runnable task = bufferTimeoutTask;
            if (task != null) {
                handler.postDelayed(task, 1000);//1s 轮询检测一次
            }
        }
    }

    /**
     * Runs on the handler thread. It returns silently once buffering is cancelled, which ends the
     * polling chain because nothing is rescheduled. A missing file is retried while still within
     * the deadline and reported as an error after it. Any exception also ends the check with an
     * error.
     */
    private void checkBufferProgress() {
        if (!bufferingActive || TextUtils.isEmpty(videoPath)) {
            return;
        }

        try {
            String localPath = videoPath.replace("file://", "");
            File file = new File(localPath);

            if (!file.exists()) {
                if (isBufferTimedOut()) {
                    scheduleBufferCheck();
                } else {
                    notifyBufferError("resource buffer exception file is not found");
                }
                return;
            }

            onBufferFileChecked(file);

        } catch (Throwable t) {
            notifyBufferError("resource buffer exception" + t.getMessage());
        }
    }

    // 仍在缓冲超时时间内时返回true
    private boolean isBufferTimedOut() {
        long duration = System.currentTimeMillis() - bufferStartTime;
        return duration < bufferTimeout;
    }

    private void notifyBufferingEnd() {
        BufferingListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onBufferingEnd();
        }
    }

    private void notifyBufferProgress(String videoPath, int pos) {
        BufferingListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onBufferingProgress(videoPath, pos);
        }
    }

    private void notifyFirstFrameTimeout(String message) {
        BufferingListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onFirstFrameTimeout(message);
        }
    }

    private void notifyBufferError(String message) {
        // Polling is cancelled before the callback, so a listener that restarts buffering from
        // inside onBufferingError does not have its new check removed afterwards.
        cancelBufferCheck();
        BufferingListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onBufferingError(message);
        }
    }


    private void onBufferFileChecked(File mediaFile) {
        long newFileSize = mediaFile.length();

        // Progress means a non-zero size that differs from the last sample, so a shrinking file
        // also counts. The size is saved before branching so the next poll compares against this
        // sample.
        boolean progressed = newFileSize > 0 && newFileSize != lastFileSize;
        lastFileSize = newFileSize;

        if (progressed) {
            cancelBufferCheck();
            notifyBufferingEnd();
            // Reports the position captured in startBuffering, not one derived from the file.
            notifyBufferProgress(videoPath, bufferStartPosition);
        } else if (isBufferTimedOut()) {
            scheduleBufferCheck(); // 没缓冲好 继续轮询
        } else {
            //超时
            notifyBufferError("resource buffer time out");
        }
    }

    // 缓冲检测
    public boolean startBuffering(String videoPath, int currentPosition, int bufferTimeoutMillis) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }

        // An empty path returns false with no state changed. Otherwise any earlier check is
        // cancelled first, so only one polling chain runs.
        cancelBufferCheck();
        this.videoPath = videoPath;
        // Non-positive timeouts become 5000 ms, and negative positions are clamped to 0.
        this.bufferTimeout = bufferTimeoutMillis > 0 ? bufferTimeoutMillis : 5000L;
        this.bufferStartTime = System.currentTimeMillis();
        this.bufferStartPosition = Math.max(currentPosition, 0);

        // 获取文件大小
        File videoFile = new File(videoPath.replace("file://", ""));
        // Baseline size: if the file already has bytes, the first poll sees no change and waits
        // for more growth. A missing file starts at 0, so any content at all counts as progress.
        lastFileSize = videoFile.exists() ? videoFile.length() : 0;
        bufferingActive = true;

        BufferingListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onBufferingStart();
        }

        Handler handler = playerHandler;
        if (handler != null) {
            // The first check runs immediately instead of after one second; scheduleBufferCheck
            // spaces the later ones. After release the handler is null, so nothing is posted.
            handler.post(bufferTimeoutTask);
        }

        return true;
    }

    public void cancelBufferCheck() {
        bufferingActive = false;
        Handler handler = playerHandler;
        if (handler != null) {
            Runnable task = bufferTimeoutTask;
            if (task != null) {
                handler.removeCallbacks(task);
            }
        }
    }

    // 首帧监控
    public void startFirstFrameWait(int timeout) {
        cancelFirstFrameTimeout();
        this.firstFrameTimeout = timeout > 0 ? timeout : 3000L;
        this.startTime = System.currentTimeMillis();
        firstFrameWaiting = true;
        firstFrameRendered = false;
        Handler handler = playerHandler;
        if (handler != null) {
            // If release has already cleared the handler, the timeout is reported at once instead
            // of being scheduled.
            handler.postDelayed(firstFrameTimeoutTask, firstFrameTimeout);
        } else {
            notifyFirstFrameTimeout("playerHandler is null");
        }

    }

    /**
     * Only the first call after startFirstFrameWait has any effect, and it logs the elapsed time.
     * A frame that arrives after the deadline, but before the timeout task has run, still counts
     * as rendered and is logged as a warning.
     */
    public void onFirstFrameRendered() {
        if (firstFrameWaiting && !firstFrameRendered) {
            firstFrameRendered = true;
            long duration = System.currentTimeMillis() - startTime;
            SdkLogger.info("MidiPlayerMonitor", "first frame rendered, cost: " + duration + "ms");
            Handler handler = playerHandler;
            if (handler != null) {
                Runnable task = firstFrameTimeoutTask;
                if (task != null) {
                    handler.removeCallbacks(task);
                }
            }
            if (duration > firstFrameTimeout) {
                SdkLogger.warn("MidiPlayerMonitor", "first frame rendered after timeout, cost: " + duration + "ms");
            }
            cancelFirstFrameTimeout();
        }
    }

    public void cancelFirstFrameTimeout() {
        firstFrameWaiting = false;
        Handler handler = playerHandler;
        if (handler != null) {
            Runnable task = firstFrameTimeoutTask;
            if (task != null) {
                handler.removeCallbacks(task);
            }
        }
    }

    // 释放资源
    public void release() {
        // The checks are cancelled and the handler queue is emptied before the thread quits.
        // quitSafely lets messages that are already due finish first. The listener is cleared so
        // that later notifications find no listener.
        cancelFirstFrameTimeout();
        cancelBufferCheck();
        listener = null;
        videoPath = null;
        // 清理Handler与HandlerThread
        Handler handler = playerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            playerHandler = null;
        }
        HandlerThread thread = monitorThread;
        if (thread != null) {
            try {
                thread.quitSafely();
            } catch (Throwable e) {
                SdkLogger.error("MidiPlayerMonitor", "release monitor thread failed: " + e.getMessage());
            } finally {
                monitorThread = null;
            }
        }
    }

    public void setListener(BufferingListener listener) {
        this.listener = listener;
    }

}
