/*
 * Stand-in for a crash reporter's queue file (its element reader and element stream are that
 * library's internals, and the library is not on the class path). An ElementReader is handed each
 * element of the queue in turn, as a stream of its bytes and its length; Color's joining role is
 * one.
 */
package com.google.firebase.crashlytics.internal.metadata;

import java.io.ByteArrayInputStream;

public class QueueFile {
    public interface ElementReader {
        void read(ElementInputStream stream, int length);
    }

    /** The bytes of one element. */
    public static final class ElementInputStream extends ByteArrayInputStream {
        public ElementInputStream(byte[] element) {
            super(element);
        }
    }
}
