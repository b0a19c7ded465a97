/*
 * One node of a parsed template expression; evaluating it against the data scope gives its value,
 * or, in ASSIGNMENT mode, the reference an assignment writes to.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.EvalMode;
import com.mbridge.msdk.config.component.common.express.ExpressionContext;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

public abstract class ExpressionNode {

    public abstract Object evaluate(ExpressionContext contextStack, EvalMode mode, BindDataWrapper wrapper);
}
