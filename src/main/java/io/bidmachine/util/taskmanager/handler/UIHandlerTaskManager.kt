/*
 * A HandlerTaskManager on the handler it is given.
 */
package io.bidmachine.util.taskmanager.handler

import android.os.Handler

class UIHandlerTaskManager(handler: Handler) : HandlerTaskManager(handler)
