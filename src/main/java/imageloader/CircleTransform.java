package imageloader;

/**
 * Rounding request for an image load: either a full circle or a corner radius in pixels.
 */
public class CircleTransform {
    private boolean circle;
    private float radius;

    public CircleTransform(boolean circle) {
        this.circle = circle;
    }

    public CircleTransform(float radius) {
        this.radius = radius;
    }

    public CircleTransform(int radius) {
        this.radius = radius;
    }

    public boolean asCircle() {
        return circle;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
