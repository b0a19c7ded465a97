/*
 * Base of the SDK's queued tasks: a Runnable that a task queue runs once.
 */
package com.ironsource.adqualitysdk.sdk.core;

public abstract class BaseTask implements Runnable {
}
