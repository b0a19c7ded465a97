/*
 * One call of a rule function while a script runs: its bound arguments, its enclosing scope, the
 * node it runs, the call it was made from, and the event dispatcher it serves (taken from the scope
 * or the caller). The span is the line of the node's body being run, from 1.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.util.Map;

public final class EvalContext {
    public final Map<String, Evaluator> args;
    public final EvalContext parentContext;
    public final RuleNode node;
    public final EvalContext next;
    public final boolean isRoot;
    public EventDispatcher dispatcher;
    public int span = 1;

    public EvalContext(Map<String, Evaluator> args, EvalContext parentContext, RuleNode node, EvalContext caller,
                       boolean isRoot) {
        this.args = args;
        this.parentContext = parentContext;
        this.node = node;
        this.next = caller;
        this.isRoot = isRoot;
        if (parentContext != null) {
            dispatcher = parentContext.dispatcher;
        } else if (caller != null) {
            dispatcher = caller.dispatcher;
        }
    }

    public int getSpan() {
        return span;
    }
}
