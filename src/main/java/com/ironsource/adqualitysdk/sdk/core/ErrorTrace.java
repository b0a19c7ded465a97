/*
 * Builds a trace for a rule evaluation error by filling the inherited frames list in two stages.
 * First it adds one frame per evaluation context in the chain, or a single frame made from the tag
 * when no context is given. Then it adds the Java stack frames outer to the outermost RuleNode
 * frame. When the first context has a dispatcher, that dispatcher supplies a name and an id, which
 * add detail to matching rule frames.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class ErrorTrace extends BaseTrace {

    public ErrorTrace(String tag, String message, EvalContext ctx) {
        super(tag, message);

        if (ctx != null) {
            String targetSource = null;
            String targetFile = null;

            EventDispatcher dispatcher = ctx.dispatcher;
            if (dispatcher != null) {
                targetSource = dispatcher.source.owner.name;
            }
            if (dispatcher != null) {
                targetFile = dispatcher.target.owner.id;
            }

            // The walk follows the next links and stops at the first context with no node, so
            // contexts past that gap are dropped even if they have nodes.
            ArrayList<EvalContext> contextList = new ArrayList<>();
            EvalContext cursor = ctx;
            while (cursor != null) {
                RuleNode evalNode = cursor.node;
                if (evalNode == null) {
                    break;
                }
                contextList.add(cursor);
                cursor = cursor.next;
            }

            for (EvalContext traceItem : contextList) {
                RuleNode localNode = traceItem.node;
                RuleDefinition definition = localNode.context;

                StringBuilder sbFile = new StringBuilder();
                Ej$$ExternalSyntheticOutline1.m(definition.file, "", sbFile, "");
                String contextFile = sbFile.append(definition.name).toString();

                StringBuilder sbHeader = new StringBuilder();
                String banner = StringFog.decrypt("", "");
                sbHeader.append(banner);
                Ej$$ExternalSyntheticOutline1.m(definition.file, "", sbHeader, "");
                String composed = MessageJoiner.join("", "", sbHeader.append(definition.name));

                String filtered = null;
                // Detail is set only when the dispatcher's id equals this definition's file and
                // its name differs from the definition's name; otherwise the frame carries null.
                if (targetSource != null && targetFile != null) {
                    boolean matchesId = targetFile.equals(definition.file);
                    boolean differentName = !targetSource.equals(definition.name);
                    if (matchesId && differentName) {
                        filtered = targetSource;
                    }
                }

                String phase = localNode.name;

                // The reported line is node depth plus the context's span minus one; for example,
                // depth 10 and span 3 give 12.
                int base = traceItem.node.getDepth();
                int lineNo = traceItem.getSpan();
                int combined = base + lineNo;
                combined = combined - 1;

                TraceElementInfo frameInfo = new TraceElementInfo(contextFile, phase, composed, combined, filtered);
                frames.add(frameInfo);
            }
        } else {
            String location = MessageJoiner.join("", "", new StringBuilder().append(tag));
            TraceElementInfo frameInfo = new TraceElementInfo(tag, message, location, 0, null);
            frames.add(frameInfo);
        }

        // A new Exception that is never thrown supplies the current call stack.
        Exception exception = new Exception();
        StackTraceElement[] stackTrace = exception.getStackTrace();
        ArrayList<StackTraceElement> filtered = new ArrayList<>();
        String ruleLoaderClassName = RuleNode.class.getName();

        // keep only the frames above the first rule node frame
        int depth = stackTrace.length - 1;
        // The scan starts at the outermost frame and stops at the first frame whose class name
        // exactly equals RuleNode's, so subclasses or nested classes do not stop it. Inserting at
        // index 0 keeps the kept frames in the stack's innermost-first order. If no RuleNode frame
        // exists, the whole stack is kept, including this constructor's own frames.
        while (depth >= 0) {
            StackTraceElement elem = stackTrace[depth];
            String elemClass = elem.getClassName();
            if (elemClass.equals(ruleLoaderClassName)) {
                break;
            }
            filtered.add(0, elem);
            depth = depth - 1;
        }

        for (StackTraceElement e : filtered) {
            String cname = e.getClassName();
            String mark = e.getMethodName();
            String fileRef = e.getFileName();

            int rel = e.getLineNumber();
            TraceElementInfo ste = new TraceElementInfo(cname, mark, fileRef, rel, null);
            frames.add(ste);
        }
    }
}
