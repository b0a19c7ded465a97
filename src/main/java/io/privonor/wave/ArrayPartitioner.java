/*
 * Provides a shared natural-order comparator and a table-doubling routine for hash chains of
 * SegmentTree nodes. partition counts how many nodes of each chain go to each half and sizes two
 * queues from those counts. It then walks the chain again to distribute the nodes.
 */
package io.privonor.wave;

import java.util.Comparator;

public abstract class ArrayPartitioner {
    private static final Comparator naturalOrder = new Comparator() {
        public final int compare(Object obj, Object obj2) {
            return ArrayPartitioner.naturalOrder$lambda$0(obj, obj2);
        }
    };

    private static final int naturalOrder$lambda$0(Object obj, Object obj2) {
        // Null arguments throw NullPointerException, and the cast fails unless the first argument
        // implements Comparable.
        obj.getClass();
        Comparable comparable = (Comparable) obj;
        obj2.getClass();
        return comparable.compareTo(obj2);
    }

    public static final Comparator getNaturalOrder() {
        return naturalOrder;
    }

    // Splits each chain into a table twice as long: nodes whose hash has the
    // old length's bit clear stay at index i, the others move to i + length.
    public static final SegmentTree.SegmentNode[] partition(SegmentTree.SegmentNode[] segmentNodeArr) {
        segmentNodeArr.getClass();
        int length = segmentNodeArr.length;
        SegmentTree.SegmentNode[] segmentNodeArr2 = new SegmentTree.SegmentNode[length * 2];
        // One stack and two queues are reused for every bucket, and reset resizes the queues for
        // the current chain.
        NodeStack nodeStack = new NodeStack(0);
        NodeQueue nodeQueue = new NodeQueue(0);
        NodeQueue nodeQueue2 = new NodeQueue(0);
        for (int i = 0; i < length; i++) {
            SegmentTree.SegmentNode node = segmentNodeArr[i];
            if (node != null) {
                // The chain is pushed twice: the first pass only counts, so the queues can be
                // sized before the second pass fills them.
                nodeStack.pushAll(node);
                int i2 = 0;
                SegmentTree.SegmentNode segmentNode = null;
                int i3 = 0;
                while (true) {
                    SegmentTree.SegmentNode popAll = nodeStack.popAll();
                    if (popAll == null) {
                        break;
                    } else if ((popAll.hash & length) == 0) {
                        i2++;
                    } else {
                        i3++;
                    }
                }
                nodeQueue.reset(i2);
                nodeQueue2.reset(i3);
                nodeStack.pushAll(node);
                while (true) {
                    SegmentTree.SegmentNode popAll2 = nodeStack.popAll();
                    if (popAll2 == null) {
                        break;
                    } else if ((popAll2.hash & length) == 0) {
                        nodeQueue.push(popAll2);
                    } else {
                        nodeQueue2.push(popAll2);
                    }
                }
                // An empty half leaves its slot null, and a bucket that was null stays null in
                // both halves.
                segmentNodeArr2[i] = i2 > 0 ? nodeQueue.pop() : null;
                int i4 = i + length;
                if (i3 > 0) {
                    segmentNode = nodeQueue2.pop();
                }
                segmentNodeArr2[i4] = segmentNode;
            }
        }
        return segmentNodeArr2;
    }
}
