/*
 * How a node is evaluated: for its value, or as the target of an assignment.
 */
package com.mbridge.msdk.config.component.common.express;

public enum EvalMode {
    VALUE,
    ASSIGNMENT
}
