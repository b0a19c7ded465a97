/*
 * Reports a call that found nothing to run, with the script's trace of calls.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Resolver {
    public final ScriptDispatcher dispatcher;
    public final EvalContext context;
    public final String message;
    public final Object target;

    public Resolver(ScriptDispatcher dispatcher, EvalContext context, String message, Object target) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.message = message;
        this.target = target;
    }

    public void resolve(String tag) {
        ErrorLogger.reportError(tag, message, null, new ErrorTrace(tag, message, context));
    }
}
