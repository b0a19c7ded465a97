/*
 * Chooses, from a list of sized candidates, the best portrait match and the best landscape match
 * for the current screen, and pairs them into an OrientationAwareValue. Candidates are split by
 * whether their size is portrait. Each group is then compared with the screen size turned to that
 * orientation. An empty group yields null for that side.
 */
package io.privonor.wave;

import io.privonor.wave.dsp.OrientationAwareValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrientationSelector {

    private DeviceInfo2 provider;

    public OrientationSelector(DeviceInfo2 provider) {
        this.provider = provider;
    }

    /**
     * Linear scan for the smallest distance. Only a strictly smaller distance replaces the current
     * best, so on ties the earlier element wins. An empty list returns null.
     */
    private final VastParser.Sized closestTo(List list, DeviceSize referenceSize) {
        Iterator it = list.iterator();
        Object obj;
        if (!it.hasNext()) {
            obj = null;
        } else {
            obj = it.next();
            if (it.hasNext()) {
                double distanceTo = distanceTo((VastParser.Sized) obj, referenceSize);
                do {
                    Object next2 = it.next();
                    double distanceTo2 = distanceTo((VastParser.Sized) next2, referenceSize);
                    if (Double.compare(distanceTo, distanceTo2) > 0) {
                        obj = next2;
                        distanceTo = distanceTo2;
                    }
                } while (it.hasNext());
            }
        }
        return (VastParser.Sized) obj;
    }

    // Aspect ratio dominates; width and height differences only break ties
    private final double distanceTo(VastParser.Sized sized, DeviceSize deviceSize) {
        // The 1e9 factor makes a ratio gap of 0.01 add 10,000,000, far more than any realistic sum
        // of width and height differences.
        return (Math.abs(aspectRatioOf(sized) - deviceSize.getAspectRatio()) * 1000000000) + Math.abs(sized.getSize().getWidth() - deviceSize.getWidth()) + Math.abs(sized.getSize().getHeight() - deviceSize.getHeight());
    }

    public final OrientationAwareValue selectOrientationAwareValue(List list) {
        DeviceSize screenSize = this.provider.getScreenSize();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            VastParser.Sized sized = (VastParser.Sized) it.next();
            // Every candidate whose size does not report portrait goes to the landscape group.
            if (sized.getSize().isPortrait()) {
                arrayList.add(sized);
            } else {
                arrayList2.add(sized);
            }
        }
        return new OrientationAwareValue(closestTo(arrayList, screenSize.asPortrait()), closestTo(arrayList2, screenSize.asLandscape()));
    }

    private final double aspectRatioOf(VastParser.Sized sized) {
        return sized.getSize().getAspectRatio();
    }
}
