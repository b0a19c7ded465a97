/*
 * Stand-in for the Open Measurement SDK's ScriptInjector (OM SDK Android library, not available to
 * this build): puts a script's content inline into an HTML document, right after the opening head
 * tag, else after the opening html tag, else after a doctype, else at the very start.
 */
package com.iab.omid.library.adjoeio;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptInjector {
    private static final Pattern[] ANCHORS = {
            Pattern.compile("<head\\b[^>]*>", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<html\\b[^>]*>", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<!DOCTYPE\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    };

    private ScriptInjector() {
    }

    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || scriptContent.isEmpty()) {
            throw new IllegalArgumentException("Script content cannot be empty");
        }
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("HTML cannot be empty");
        }
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        for (Pattern anchor : ANCHORS) {
            Matcher matcher = anchor.matcher(html);
            if (matcher.find()) {
                return html.substring(0, matcher.end()) + tag + html.substring(matcher.end());
            }
        }
        return tag + html;
    }
}
