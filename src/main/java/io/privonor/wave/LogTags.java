/*
 * Holds two shared QualifiedName tags, Unknown and Utils, built once and returned as the same
 * instances on every call.
 */
package io.privonor.wave;

public final class LogTags {
    public static final LogTags INSTANCE = new LogTags(0);
    private static final QualifiedName UNKNOWN_TAG = new QualifiedName("Unknown", null);
    private static final QualifiedName UTILS_TAG = new QualifiedName("Utils", null);

    private LogTags() {
    }

    public final QualifiedName unknownTag() {
        return UNKNOWN_TAG;
    }

    public final QualifiedName utilsTag() {
        return UTILS_TAG;
    }

    public LogTags(int marker) {
    }
}
