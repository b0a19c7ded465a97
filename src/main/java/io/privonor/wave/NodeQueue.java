/*
 * Builds a linked structure of SegmentNode objects one node at a time. reset prepares the counters
 * for a given total. push stacks nodes on head and merges groups whenever the binary mask carries.
 * pop returns the single node that remains once everything has been combined. reset must be called
 * before the first push.
 */
package io.privonor.wave;

import kotlin.jvm.internal.Intrinsics;

import yads.lw1$$ExternalSyntheticLambda7;

public final class NodeQueue {

    private int count;

    private SegmentTree.SegmentNode head;

    private int mask;

    private int spare;

    public final void push(SegmentTree.SegmentNode segmentNode) {
        segmentNode.parent = null;
        segmentNode.link = null;
        segmentNode.sibling = null;
        segmentNode.rank = 1;
        // While spare units remain, an even mask position is taken by a spare unit instead of a
        // node. The mask advances and count records how many spare units sit in the pending group.
        // This check runs both before and after the node is added.
        int i = this.spare;
        if (i > 0) {
            int i2 = this.mask;
            if ((i2 & 1) == 0) {
                this.mask = i2 + 1;
                this.spare = i - 1;
                this.count++;
            }
        }
        segmentNode.link = this.head;
        this.head = segmentNode;
        this.mask++;
        int i3 = this.spare;
        if (i3 > 0) {
            int i4 = this.mask;
            if ((i4 & 1) == 0) {
                this.mask = i4 + 1;
                this.spare = i3 - 1;
                this.count++;
            }
        }
        int i5 = 4;
        // Combine stacked nodes while the low bits of the mask are all set
        while ((this.mask & (i5 - 1)) == i5 - 1) {
            // count gives how many positions in this group were spare units. With 0, the three top
            // nodes merge: the second becomes head, with the first as parent and the third as
            // sibling. With 1, only the top two merge. With 2, nothing is linked and count is
            // cleared.
            int i6 = this.count;
            if (i6 != 0) {
                if (i6 != 1) {
                    if (i6 == 2) {
                        this.count = 0;
                    }
                } else {
                    SegmentTree.SegmentNode segmentNode2 = this.head;
                    Intrinsics.checkNotNull(segmentNode2);
                    SegmentTree.SegmentNode segmentNode3 = segmentNode2.link;
                    Intrinsics.checkNotNull(segmentNode3);
                    this.head = segmentNode3;
                    segmentNode3.parent = segmentNode2;
                    segmentNode3.rank = segmentNode2.rank + 1;
                    segmentNode2.link = segmentNode3;
                    this.count = 0;
                }
            } else {
                SegmentTree.SegmentNode segmentNode4 = this.head;
                Intrinsics.checkNotNull(segmentNode4);
                SegmentTree.SegmentNode segmentNode5 = segmentNode4.link;
                Intrinsics.checkNotNull(segmentNode5);
                SegmentTree.SegmentNode segmentNode6 = segmentNode5.link;
                Intrinsics.checkNotNull(segmentNode6);
                segmentNode5.link = segmentNode6.link;
                this.head = segmentNode5;
                segmentNode5.sibling = segmentNode6;
                segmentNode5.parent = segmentNode4;
                segmentNode5.rank = segmentNode4.rank + 1;
                segmentNode6.link = segmentNode5;
                segmentNode4.link = segmentNode5;
            }
            // The next round tests one more low bit, so a carry through several bit positions
            // merges repeatedly.
            i5 *= 2;
        }
    }

    public final void reset(int i) {
        // spare is how far i falls short of the next all-ones number. For example, i=5 gives
        // 4*2-1-5=2, and i=7 gives 0.
        this.spare = ((Integer.highestOneBit(i) * 2) - 1) - i;
        this.mask = 0;
        this.count = 0;
        this.head = null;
    }

    public final SegmentTree.SegmentNode pop() {
        SegmentTree.SegmentNode segmentNode = this.head;
        Intrinsics.checkNotNull(segmentNode);
        // Exactly one node must be left. Any further link means the pushes did not complete the
        // structure, so the "Check failed." path runs and null is returned. head is not cleared.
        if (segmentNode.link != null) {
            lw1$$ExternalSyntheticLambda7.m("Check failed.");
            return null;
        }
        return segmentNode;
    }
}
