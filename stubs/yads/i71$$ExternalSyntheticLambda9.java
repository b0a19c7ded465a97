/*
 * Stand-in for a merged throw helper of another SDK (yads.*): fails a read of bad data.
 */
package yads;

import java.io.IOException;

public class i71$$ExternalSyntheticLambda9 {
    public static void m$1(String message) throws IOException {
        throw new IOException(message);
    }
}
