/*
 * Reads one element from a list or array produced by the target node, treating the index node's
 * result as decimal text. An out-of-range index, an unsupported container type, or any exception
 * thrown during evaluation all give a null result; exceptions are logged under the IndexAccessNode
 * tag.
 */
package com.mbridge.msdk.config.component.common.express.node;

import android.text.TextUtils;
import android.util.Log;

import com.mbridge.msdk.config.component.common.express.EvalMode;
import com.mbridge.msdk.config.component.common.express.ExpressionContext;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.List;

/**
 * 索引访问运算符
 */
public class IndexAccessNode extends ExpressionNode {

    ExpressionNode target;
    ExpressionNode index;

    public IndexAccessNode(ExpressionNode target, ExpressionNode index) {
        this.target = target;
        this.index = index;
    }

    // 执行根据索引访问成员操作，并返回结果
    @Override
    public Object evaluate(ExpressionContext contextStack, EvalMode mode, BindDataWrapper wrapper) {
        try {
            Object target = this.target.evaluate(contextStack, mode, wrapper);
            // The index must evaluate to a String; any other type fails this cast, which the catch
            // turns into null.
            String indexStr = (String) this.index.evaluate(contextStack, mode, wrapper);
            // A null target or a null or empty index returns null before any parsing.
            if (target == null || TextUtils.isEmpty(indexStr)) {
                return null;
            }
            // 先尝试将 key 解析为数字
            int converIndex = Integer.parseInt(indexStr);
            // 处理 List 类型
            if (target instanceof List) {
                // Only the upper bound is checked: on a three-element list "2" returns the third
                // element and "3" returns null, while "-1" makes get throw, and the catch returns
                // null.
                if (converIndex < ((List<?>) target).size()) {
                    return ((List<?>) target).get(converIndex);
                }else{
                    return null;
                }
            }
            // 动态处理数组类型
            else if (target instanceof Object[]) {
                // Object[] matches any array of reference types, such as String[], so only
                // primitive arrays need their own branches below.
                if (converIndex < ((Object[]) target).length) {
                    return ((Object[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof int[]) {
                // Primitive elements are returned boxed: for an int[] {5, 7}, index "1" yields
                // Integer 7.
                if (converIndex < ((int[]) target).length) {
                    return ((int[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof long[]) {
                if (converIndex < ((long[]) target).length) {
                    return ((long[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof double[]) {
                if (converIndex < ((double[]) target).length) {
                    return ((double[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof float[]) {
                if (converIndex < ((float[]) target).length) {
                    return ((float[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof boolean[]) {
                if (converIndex < ((boolean[]) target).length) {
                    return ((boolean[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof char[]) {
                if (converIndex < ((char[]) target).length) {
                    return ((char[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof byte[]) {
                if (converIndex < ((byte[]) target).length) {
                    return ((byte[]) target)[converIndex];
                }else{
                    return null;
                }
            } else if (target instanceof short[]) {
                if (converIndex < ((short[]) target).length) {
                    return ((short[]) target)[converIndex];
                }else{
                    return null;
                }
            }else{ // 索引只能访问列表或数组
                // Maps and any other objects are not indexable here and yield null.
                return null;
            }
        } catch (Exception e) {
            // Catches the cast failure, NumberFormatException for text like "a", and exceptions
            // thrown by the child nodes.
            Log.e("IndexAccessNode", "IndexAccessNode error: " + e.getMessage());
        }
        // Only reached after an exception is caught.
        return null;
    }
}
