/*
 * Holds one trace frame, made of class, method, file and line number plus an optional detail, and
 * renders them as text with the detail added only when it is non-null.
 */
package com.ironsource.adqualitysdk.sdk.core;

import androidx.fragment.app.Fragment$4$$ExternalSyntheticOutline0;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TraceElementInfo {

    public final String detail;

    public final int lineNumber;
    public final String methodName;
    public final String className;
    public final String fileName;

    public TraceElementInfo(String className, String methodName, String fileName, int lineNumber, String info) {
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.lineNumber = lineNumber;
        this.detail = info;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Ej$$ExternalSyntheticOutline1.m(className, "", sb, "");
        Ej$$ExternalSyntheticOutline1.m(methodName, "", sb, "");
        Ej$$ExternalSyntheticOutline1.m(fileName, "", sb, "");

        // The line number is appended as an int, so the 0 given to a context-free ErrorTrace frame
        // prints as 0.
        String result = MessageJoiner.join("", "", sb.append(lineNumber));

        // A null detail leaves the base text unchanged; ErrorTrace passes null for Java stack
        // frames and for rule frames that do not match.
        if (detail != null) {
            String tagE = StringFog.decrypt("", "");
            return MessageJoiner.join("", "",
                    Fragment$4$$ExternalSyntheticOutline0.m(result).append(tagE).append(detail));
        }

        return result;
    }
}
