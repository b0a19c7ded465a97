/*
 * A task manager on a Handler (the main looper's by default); the background parts take its
 * handler to run their work on.
 */
package io.bidmachine.util.taskmanager.handler

import android.os.Handler
import android.os.Looper

open class HandlerTaskManager(val handler: Handler = Handler(Looper.getMainLooper()))
