/*
 * Keeps SegmentNode objects on a singly linked stack through their link fields. pushAll loads a
 * chain that follows sibling pointers. popAll removes the top node and pushes that node's parent
 * and the parent's sibling chain in its place.
 */
package io.privonor.wave;

public final class NodeStack {

    private SegmentTree.SegmentNode head;

    /**
     * Returns null on an empty stack. The parent is pushed first, then each sibling in turn, so
     * the last node of that chain ends on top. For example, parent P with sibling S leaves S, then
     * P, then the old remainder.
     */
    public final SegmentTree.SegmentNode popAll() {
        SegmentTree.SegmentNode segmentNode = this.head;
        if (segmentNode == null) {
            return null;
        }
        SegmentTree.SegmentNode segmentNode2 = segmentNode.link;
        segmentNode.link = null;
        SegmentTree.SegmentNode segmentNode3 = segmentNode.parent;
        while (segmentNode3 != null) {
            segmentNode3.link = segmentNode2;
            segmentNode2 = segmentNode3;
            segmentNode3 = segmentNode3.sibling;
        }
        this.head = segmentNode2;
        return segmentNode;
    }

    public final void pushAll(SegmentTree.SegmentNode segmentNode) {
        SegmentTree.SegmentNode segmentNode3 = null;
        while (segmentNode != null) {
            // Each node is linked onto the one before, which reverses the chain: A→B→C by sibling
            // gives head C, then B, then A. Any earlier stack contents are discarded.
            segmentNode.link = segmentNode3;
            segmentNode3 = segmentNode;
            segmentNode = segmentNode.sibling;
        }
        this.head = segmentNode3;
    }
}
