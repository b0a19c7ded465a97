/*
 * Turns a text token into a value: $-prefixed text is looked up with
 * ExpressionUtils.resolveVariable against the wrapper, quoted text has its quotes removed, and
 * anything else is returned as written. In ASSIGNMENT mode that value is discarded and an
 * AssignmentEntity naming the variable is returned instead.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.EvalMode;
import com.mbridge.msdk.config.component.common.express.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.ExpressionUtils;
import com.mbridge.msdk.config.component.common.express.entities.AssignmentEntity;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

/**
 * 变量类型的表达式
 * 以 $ 开头的文本按变量取值，带引号的文本去掉引号后作为字符串。
 * 在赋值模式下返回赋值实体，名称为去掉首字符后的文本。
 */
public class VariableNode extends ExpressionNode {
    String text;

    public VariableNode(String text) {
        this.text = text;
    }

    // 执行变量求值操作并返回结果
    @Override
    public Object evaluate(ExpressionContext contextStack, EvalMode mode, BindDataWrapper wrapper) {
        Object entity = null;
        // Branches are tried in order and the first match wins.
        if (text.startsWith("$")) {
            entity = ExpressionUtils.resolveVariable(text, wrapper);
        } else if (text.startsWith("\\")&& text.endsWith("\\\"")) {
            // Drops the leading backslash and the trailing backslash-quote pair, then appends a
            // plain quote: \abc\" becomes abc".
            entity = text.substring(1, text.length() - 2)+"\"";
        } else if (text.startsWith("\"")&& text.endsWith("\"")) {
            // Strips one quote from each end: "abc" becomes abc.
            entity = text.substring(1,text.length()-1);
        } else {
            entity = text;
        }

        // The value above is computed even here, so a $ lookup still runs in assignment mode.
        if (mode == EvalMode.ASSIGNMENT) {
            AssignmentEntity assignmentEntity = new AssignmentEntity();
            assignmentEntity.setWrapper(wrapper);
            // Only the first character is dropped, so $count is named count; a name given without
            // $ also loses its first letter.
            assignmentEntity.setName(text.substring(1));
            entity = assignmentEntity;
        }
        return entity;
    }
}
