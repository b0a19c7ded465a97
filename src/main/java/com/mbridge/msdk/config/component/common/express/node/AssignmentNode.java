/*
 * Evaluates an assignment by asking the target node for an assignable reference and the value node
 * for a result. It then passes both, with the operator string, to
 * ExpressionContext.applyAssignment, which performs the write and supplies the return value.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.EvalMode;
import com.mbridge.msdk.config.component.common.express.ExpressionContext;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 赋值类型的表达式
 */
public class AssignmentNode extends ExpressionNode {
    ExpressionNode target; // 赋值目标
    ExpressionNode value; // 表达式 值
    String operator; // 操作`= += -=` 等

    // 赋值运算符集合
    private static final Set<String> ASSIGNMENT_OPERATORS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "=",
            "+=",
            "-=",
            "*=",
            "/=",
            "%="
    )));

    public AssignmentNode(String operator, ExpressionNode target, ExpressionNode value) {
        this.operator = operator;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object evaluate(ExpressionContext contextStack, EvalMode mode, BindDataWrapper wrapper) {
        // The target is always evaluated in ASSIGNMENT mode, whatever the caller's mode, so a
        // VariableNode target yields an AssignmentEntity rather than its current value. The target
        // is evaluated before the value.
        Object targetEntity = target.evaluate(contextStack, EvalMode.ASSIGNMENT, wrapper);
        Object valueEntity = value.evaluate(contextStack, mode, wrapper);
        // The single value goes into a one-element list because applyAssignment takes its operands
        // as a list.
        List<Object> children = new ArrayList<>();
        children.add(valueEntity);
        return contextStack.applyAssignment(targetEntity, children, operator, wrapper);
    }
}
