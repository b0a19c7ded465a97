/*
 * Hands the app's events to the rules script's handler functions: an event runs the function
 * registered under its name (the deferred ones under their own table) with the event's objects as
 * arguments. It joins a source script to a target script; an activity matches when the filter list
 * is empty or names its class.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventDispatcher {
    public final ScriptEndpoint source;
    public final ScriptEndpoint target;
    public final ScriptDispatcher runtime;
    public final Map<String, RuleNode> handlers = new HashMap<>();
    public final Map<String, RuleNode> deferredHandlers = new HashMap<>();

    public EventDispatcher(ScriptEndpoint source, ScriptEndpoint target, ScriptDispatcher runtime) {
        this.source = source;
        this.target = target;
        this.runtime = runtime;
    }

    public static boolean matchesFilters(EventDispatcher dispatcher, Activity activity, ArrayList filters) {
        return filters == null || filters.isEmpty() || filters.contains(activity.getClass().getName());
    }

    public static void dispatch(EventDispatcher dispatcher, String eventName, boolean evaluate, boolean deferred,
                                List args) {
        RuleNode handler = (deferred ? dispatcher.deferredHandlers : dispatcher.handlers).get(eventName);
        if (!evaluate || handler == null) {
            return;
        }
        List<Evaluator> arguments = new ArrayList<>();
        for (Object arg : args) {
            arguments.add(new Evaluator(arg));
        }
        EvalContext root = new EvalContext(null, null, null, null, true);
        root.dispatcher = dispatcher;
        handler.evaluate(root, dispatcher.runtime, arguments);
    }
}
