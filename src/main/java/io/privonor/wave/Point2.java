/*
 * A pair of final float coordinates, compared and hashed by value, with a readable toString.
 */
package io.privonor.wave;

public final class Point2 {

    private final float x;

    private final float y;

    public Point2(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 point = (Point2) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps equals
        // consistent with Float.hashCode.
        if (Float.compare(this.x, point.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, point.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31*hash(x)+hash(y), so the order matters and (1,2) and (2,1) normally hash
        // differently.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Point(x=");
        sb.append(this.x);
        sb.append(", y=");
        // Renders, for example, Point(x=1.5, y=2.0); the label reads Point, not the class name.
        return sb.append(this.y).append(')').toString();
    }
}
