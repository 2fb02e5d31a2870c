/*
 * Immutable value holding a rounded rectangle's position, size and corner arc dimensions as
 * floats, set once in the constructor and rendered by toString.
 */
package geometry;

public class RoundRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    /**
     * Corner arc extents are stored as given, with no check against width or height.
     */
    public final float arcwidth;
    public final float archeight;

    public RoundRect(float x, float y, float width, float height, float arcwidth, float archeight) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.arcwidth = arcwidth;
        this.archeight = archeight;
    }

    @Override
    public String toString() {
        return "Float{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", arcwidth=" + arcwidth +
                ", archeight=" + archeight +
                '}';
    }
}
