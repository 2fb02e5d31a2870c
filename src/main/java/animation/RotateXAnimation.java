/*
 * Tilts a view about a horizontal axis through its top or bottom edge, out to maxDegrees and back,
 * by building a Camera rotation matrix each frame.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selsarix.engine.anim.animation.rotate.Pivot;

public class RotateXAnimation extends Animation {
    public final float maxDegrees;
    public final int durationMs;
    public final Pivot pivot;

    public final Camera camera = new Camera();

    public int halfSize;
    public int pivotOffset;

    public RotateXAnimation(final float maxDegrees, int durationMs, Pivot pivot) {
        this.maxDegrees = maxDegrees;
        this.durationMs = durationMs;
        this.pivot = pivot;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        if (pivot == Pivot.TOP) {
            pivotOffset = 0;
        } else {
            pivotOffset = height;
        }
        halfSize = width / 2;
        setDuration(durationMs);
        setRepeatCount(1);
        setRepeatMode(Animation.REVERSE);
        setInterpolator(new AccelerateInterpolator());
    }

    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t) {
        final Matrix matrix = t.getMatrix();
        final Camera camera = this.camera;

        camera.save();
        float degrees = this.maxDegrees * interpolatedTime;
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        matrix.preTranslate(-halfSize, -pivotOffset);
        matrix.postTranslate(halfSize, pivotOffset);
        camera.restore();
    }
}
