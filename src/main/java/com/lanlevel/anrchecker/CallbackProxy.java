/*
 * Wraps an ICallback so each call either runs at once on the calling thread or, in SaveThread
 * mode, is posted to a Handler. setupCallback rebuilds that Handler on every call, so delivery
 * goes to whichever thread last ran the constructor or setCallback in SaveThread mode. A null
 * wrapped callback makes both OnCallback methods do nothing.
 */
package com.lanlevel.anrchecker;

import android.os.Handler;

public class CallbackProxy implements ICallback {
    private ICallback _callback;
    private Handler _handler;
    private HandlerMode _handlerMode;

    public CallbackProxy() {
        setupCallback(null, HandlerMode.NotControl);
    }

    public CallbackProxy(ICallback callback, HandlerMode mode) {
        setupCallback(callback, mode);
    }

    /**
     * NotControl and any other mode run the callback synchronously; SaveThread hands it to the
     * Handler's thread and returns at once.
     */
    private void invokeCallback(Runnable invokeCallbackRunnable) {
        if (_callback != null) {
            switch (_handlerMode) {
                case NotControl:
                    invokeCallbackRunnable.run();
                    return;

                case SaveThread:
                    _handler.post(invokeCallbackRunnable);
                    return;

                default:
                    invokeCallbackRunnable.run();
            }

        }
    }

    private void setupCallback(ICallback callback, HandlerMode mode) {
        _handler = null;
        _callback = callback;
        if (mode != null) {
            _handlerMode = mode;
            if (mode == HandlerMode.SaveThread) {
                // Handler's no-argument constructor binds to the current thread's Looper, so this
                // must run on a thread that has one.
                _handler = new Handler();
            }
        }
    }

    @Override
    public void OnCallback() {
        invokeCallback(new Runnable() {
            @Override
            public void run() {
                // _callback is read when the posted runnable runs, not when it was posted, so a
                // setCallback in between redirects the call to the new callback.
                if (_callback != null) {
                    _callback.OnCallback();
                }
            }
        });
    }

    @Override
    public void OnCallback(String s) {
        invokeCallback(new Runnable() {
            @Override
            public void run() {
                if (_callback != null) {
                    _callback.OnCallback(s);
                }
            }
        });
    }

    public void setCallback(ICallback callback) {
        setupCallback(callback, _handlerMode);
    }

    public void setCallback(ICallback callback, HandlerMode mode) {
        setupCallback(callback, mode);
    }


    public enum HandlerMode {
        NotControl,
        SaveThread
    }

}
