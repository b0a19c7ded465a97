/*
 * Stand-in for a merged class (androidx.work's name, used here as no library's public API): CpuData
 * gets one from EmptyNetworkObserver.findAPKWithLibrary holding the opened APK (mOperationState, a
 * ZipFile) and the library's entry in it (mOperationFuture, a ZipEntry).
 */
package androidx.work.impl;

public class OperationImpl {
    public Object mOperationState;
    public Object mOperationFuture;

    public OperationImpl(Object operationState, Object operationFuture) {
        mOperationState = operationState;
        mOperationFuture = operationFuture;
    }
}
