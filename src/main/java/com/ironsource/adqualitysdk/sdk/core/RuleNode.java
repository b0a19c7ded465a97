package com.ironsource.adqualitysdk.sdk.core;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yads.gg1$$ExternalSyntheticLambda5;

/**
 * Represents a single function/script node within a rule tree.
 *
 * <p>Each {@code RuleNode} owns:
 *
 * <ul>
 *   <li>The <b>name</b> of the node</li>
 *   <li>The formal <b>parameter names</b></li>
 *   <li>The <b>body</b> — a {@link NodeValue}, or {@code null} if it could not be parsed.</li>
 * </ul>
 */
public final class RuleNode {
    // == Instance fields ==============================================================================
    /** Script-load context. */
    public final ScriptContext context;
    /** Display name of this node. */
    public final String name;
    /** Parent node in the scope tree; {@code null} for the root. */
    public final RuleNode parent;
    /** Formal parameter names. */
    public final String[] parts;
    /** Lazily computed depth; -1 = not yet computed. */
    public int depth = -1;

    /** Parsed body; {@code null} if parsing failed. */
    public NodeValue value;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    // == Constructor ==================================================================================

    /**
     * Creates a node from a JSON function definition.
     *
     * @param context     script-load context.
     * @param key     raw JSON key.
     * @param jsonObject the JSON object describing the function.
     * @param parent      parent node ({@code null} for root).
     */
    public RuleNode(final ScriptContext context, final String key, final JSONObject jsonObject, final RuleNode parent) {
        this.context = context;
        this.name = StringSanitizer.sanitize(key);
        this.parent = parent;

        // params
        final JSONArray jsonParams = jsonObject.optJSONArray(StringFog.decrypt("", ""));
        final List<String> paramList = new ArrayList<>();
        if (jsonParams != null) {
            for (int i = 0; i < jsonParams.length(); i++) {
                final String param = StringSanitizer.sanitize(jsonParams.optString(i));
                if (param != null) {
                    paramList.add(param);
                }
            }
        }
        this.parts = new String[paramList.size()];
        paramList.toArray(parts);

        // value
        final String objectId = context.scriptId;
        final String scriptName = context.scriptName;
        try {
            final String valueJson = jsonObject.optString(StringFog.decrypt("", ""));
            this.value = NodeFactory.create(objectId, key, valueJson);
        } catch (ParseException e) {
            final String error = StringFog.decrypt("", "") + name + StringFog.decrypt("", "")
                    + (getDepth() + e.position) + StringFog.decrypt("", "") +
                    e.getMessage();
            new ErrorReport(objectId, scriptName, key, getDepth(), error, e).send(objectId);
        } catch (Throwable e) {
            final String error = StringFog.decrypt("", "") + name + StringFog.decrypt("", "") + e.getMessage();
            ErrorLogger.reportError(objectId, error, e, new ErrorReport(objectId, scriptName, key, getDepth(), error));
        }
    }

    // == Body =========================================================================================

    /**
     * Renders this node's name, parameters and body as text.
     *
     * @return text representation.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        Ej$$ExternalSyntheticOutline1.m(name, "", builder, "");

        final String delimiter = StringFog.decrypt("", "");
        if (delimiter == null) {
            gg1$$ExternalSyntheticLambda5.m$1("delimiter");
            return null;
        }
        final StringBuilder paramsStr = new StringBuilder();
        if (parts.length > 0) {
            paramsStr.append(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                paramsStr.append(delimiter).append(parts[i]);
            }
        }

        builder.append(paramsStr.toString())
                .append(StringFog.decrypt("", ""))
                .append(value != null ? value.toString() : StringFog.decrypt("", ""))
                .toString();
        return builder.toString();
    }

    /**
     * Executes the node body with the given argument nodes, using the calling
     * context's parent as the enclosing scope.
     *
     * @param callingContext the enclosing function-call context.
     * @param dispatcher      runtime context.
     * @param args            unevaluated argument nodes.
     * @return the result, or {@code null} if the node has no body.
     */
    public EvalResult evaluate(final EvalContext callingContext, final ScriptDispatcher dispatcher, final List<Evaluator> args) {
        return evaluate(callingContext, callingContext.parentContext, dispatcher, args);
    }

    /**
     * Executes the node body in a new {@link EvalContext}. If the argument count does not
     * match the declared parameter count, an error is reported and no arguments are bound.
     *
     * @return the result, or {@code null} if the node has no body.
     */
    public EvalResult evaluate(final EvalContext callingContext, final EvalContext parentContext, final ScriptDispatcher dispatcher, final List<Evaluator> args) {
        final List<String> staticParams = Arrays.asList(parts);
        final Map<String, Evaluator> arguments;
        if (args.size() != staticParams.size()) {
            ErrorLogger.reportError(dispatcher.getTag(),
                    name + StringFog.decrypt("", "") + staticParams.size()
                            + StringFog.decrypt("", "") + args.size(),
                    null, null);
            arguments = null;
        } else {
            arguments = new HashMap<>();
            for (int i = 0; i < args.size(); i++) {
                arguments.put(staticParams.get(i), args.get(i));
            }
        }
        final EvalContext childEvalContext = new EvalContext(arguments, parentContext, this, callingContext, parentContext == null);

        if (value != null) {
            return value.evaluate(childEvalContext, dispatcher);
        } else {
            new Resolver(dispatcher, childEvalContext,
                    MessageFormatter.format("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(name)),
                    null).resolve(dispatcher.getTag());
        }

        return null;
    }

    // == Depth / scope ================================================================================

    /**
     * Returns this node's lexical depth, computing and caching on first call.
     *
     * <p>Root nodes have an implicit parent depth of 0, so the root itself
     * is depth 1.
     *
     * @return depth (≥ 1).
     */
    public int getDepth() {
        if (depth == -1) {
            if (parent == null) {
                depth = 1;
            } else {
                depth = parent.getDepth() +
                        (parent.value != null ? parent.value.getSize() : 1) + 1;
            }
        }
        return depth;
    }
}
