/*
 * Stand-in for a merged class (WorkManager's name; WorkManager is not on the class path) that the ad
 * SDK uses as a holder of four values for its background-service factory: the coroutine context,
 * the background config, and lazies of the handler task manager and of the logger.
 */
package androidx.work.impl.model;

public class WorkSpecDao_Impl {

    public final Object __db;
    public final Object __insertionAdapterOfWorkSpec;
    public final Object __preparedStmtOfSetState;
    public final Object __preparedStmtOfIncrementPeriodCount;

    public WorkSpecDao_Impl(Object db, Object insertionAdapterOfWorkSpec, Object preparedStmtOfSetState,
            Object preparedStmtOfIncrementPeriodCount) {
        __db = db;
        __insertionAdapterOfWorkSpec = insertionAdapterOfWorkSpec;
        __preparedStmtOfSetState = preparedStmtOfSetState;
        __preparedStmtOfIncrementPeriodCount = preparedStmtOfIncrementPeriodCount;
    }
}
