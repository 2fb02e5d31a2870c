/*
 * Turns a view about a vertical axis through its left or right edge, with the Pivot choosing the
 * edge and whether the turn holds at its end or plays back.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.selsarix.engine.anim.animation.rotate.Pivot;

public class RotateYAnimation extends Animation {
    public static final int DURATION = 130;

    public final float maxDegrees;
    public final int durationMs;
    public final Pivot pivot;
    public final Camera camera = new Camera();

    public int halfSize;
    public int pivotOffset;

    public RotateYAnimation(final float maxDegrees, int durationMs, Pivot pivot) {
        this.maxDegrees = maxDegrees;
        this.durationMs = durationMs;
        this.pivot = pivot;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // Left-side pivots rotate around the left edge, all others around the right edge
        if (pivot == Pivot.LEFT_XBIG
                || pivot == Pivot.LEFTIN_XBIG_PART2
                || pivot == Pivot.LEFT_BIG
                || pivot == Pivot.LEFTIN_BIG_PART2
                || pivot == Pivot.LEFT_SMALL
                || pivot == Pivot.LEFTIN_SMALL_PART2) {
            pivotOffset = 0;
        } else {
            pivotOffset = width;
        }
        halfSize = height / 2;
        setDuration(durationMs);
        if (pivot.fillAfter) {
            setFillAfter(true);
        } else {
            setRepeatCount(1);
            setRepeatMode(Animation.REVERSE);
        }
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t) {
        final Matrix matrix = t.getMatrix();
        final Camera camera = this.camera;

        camera.save();
        float degrees = this.maxDegrees * interpolatedTime;
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        matrix.preTranslate(-pivotOffset, -halfSize);
        matrix.postTranslate(pivotOffset, halfSize);
        camera.restore();
    }
}
