/*
 * Mutable line segment from (x1, y1) to (x2, y2) in double precision, filled through setLine or
 * directly through its public fields.
 */
package geometry;

public class Line {

    public double x1;
    public double y1;
    public double x2;
    public double y2;

    public Line() {
    }

    public void setLine(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public String toString() {
        return "Float{" +
                "x1=" + x1 +
                ", y1=" + y1 +
                ", x2=" + x2 +
                ", y2=" + y2 +
                '}';
    }

    /**
     * Float arguments widen to double without loss before setLine stores them.
     */
    public Line(float x1, float y1, float x2, float y2) {
        this.setLine(x1, y1, x2, y2);
    }
}
