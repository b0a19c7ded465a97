/*
 * Builds per-display keys; for example, buildKey("shown", HtmlDisplay) gives "shown_HtmlDisplay",
 * so renaming an enum constant changes its keys.
 */
package io.privonor.wave;

public abstract class EventKeys {
    public static final String buildKey(String baseKey, DisplayType displayType) {
        StringBuilder sb = new StringBuilder(baseKey);
        sb.append("_").append(displayType.name());
        return sb.toString();
    }
}
