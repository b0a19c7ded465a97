/*
 * Mutable holder for four inset values; the constructor takes them in left, top, right, bottom
 * order, not in field order.
 */
package com.belrolin.apputility;

public class NativeInsets {

    public int top, left, bottom, right;

    public NativeInsets(int paramLeft, int paramTop, int paramRight, int paramBottom) {
        top = paramTop;
        left = paramLeft; bottom = paramBottom; right = paramRight;
    }

    @Override
    public String toString() {
        return "[NativeInsets: Top: " + top + " Left: " + left + " Bottom: " + bottom + " Right: " + right + "]";
    }
}
