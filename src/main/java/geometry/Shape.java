/*
 * Abstract bounding-box contract that exposes position and size as floats, with Box as a
 * fixed-value implementation whose getters return the fields set in its constructor.
 */
package geometry;

public abstract class Shape {

    public abstract float getHeight();

    public abstract float getWidth();

    public abstract float getX();

    public abstract float getY();

    /**
     * Box fields are final and public, so a Box never changes after construction and its getters
     * and toString always agree with the direct fields.
     */
    public static class Box extends Shape {

        public final float x;
        public final float y;
        public final float width;
        public final float height;

        public Box(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public float getHeight() {
            return height;
        }

        @Override
        public float getWidth() {
            return width;
        }

        @Override
        public float getX() {
            return x;
        }

        @Override
        public float getY() {
            return y;
        }

        @Override
        public String toString() {
            return "Float{" +
                    "x=" + x +
                    ", y=" + y +
                    ", w=" + width +
                    ", h=" + height +
                    '}';
        }
    }
}
