package geometry;

/**
 * The fields are public, so callers assign x and y directly.
 */
public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        // The arguments are not stored; x and y keep their default values.
    }
}
