/*
 * Carries out the writes of template expressions: an assignment operator applied to a variable
 * of the data scope. Numbers are combined as numbers (whole numbers stay whole), and += on
 * anything else concatenates text.
 */
package com.mbridge.msdk.config.component.common.express;

import com.mbridge.msdk.config.component.common.express.entities.AssignmentEntity;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.List;

public class ExpressionContext {

    /**
     * Writes operands[0] (combined with the current value by op) to the target and returns the
     * value written; a target that is not an AssignmentEntity is not assignable and gives null.
     */
    public Object applyAssignment(Object target, List<Object> operands, String op, BindDataWrapper wrapper) {
        if (!(target instanceof AssignmentEntity)) {
            return null;
        }
        AssignmentEntity entity = (AssignmentEntity) target;
        BindDataWrapper scope = entity.getWrapper() != null ? entity.getWrapper() : wrapper;
        Object operand = operands == null || operands.isEmpty() ? null : operands.get(0);
        Object result = "=".equals(op) ? operand : combine(scope == null ? null : scope.get(entity.getName()), operand, op);
        if (scope != null) {
            scope.put(entity.getName(), result);
        }
        return result;
    }

    private static Object combine(Object current, Object operand, String op) {
        Number a = toNumber(current);
        Number b = toNumber(operand);
        if (a == null || b == null) {
            if ("+=".equals(op)) {
                return (current == null ? "" : String.valueOf(current)) + (operand == null ? "" : String.valueOf(operand));
            }
            throw new IllegalArgumentException("operator " + op + " needs numbers: " + current + ", " + operand);
        }
        boolean whole = isWhole(a) && isWhole(b);
        switch (op) {
            case "+=":
                return whole ? (Object) (a.longValue() + b.longValue()) : a.doubleValue() + b.doubleValue();
            case "-=":
                return whole ? (Object) (a.longValue() - b.longValue()) : a.doubleValue() - b.doubleValue();
            case "*=":
                return whole ? (Object) (a.longValue() * b.longValue()) : a.doubleValue() * b.doubleValue();
            case "/=":
                return whole ? (Object) (a.longValue() / b.longValue()) : a.doubleValue() / b.doubleValue();
            case "%=":
                return whole ? (Object) (a.longValue() % b.longValue()) : a.doubleValue() % b.doubleValue();
            default:
                throw new IllegalArgumentException("not an assignment operator: " + op);
        }
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return ((String) value).contains(".") ? (Number) Double.parseDouble((String) value) : (Number) Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static boolean isWhole(Number n) {
        return !(n instanceof Double || n instanceof Float);
    }
}
