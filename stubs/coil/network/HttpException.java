/*
 * Stand-in for a merged class (coil's name, no library's public API): CpuData throws it when the APK
 * holds no copy of the native library for any of the device's ABIs.
 */
package coil.network;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
