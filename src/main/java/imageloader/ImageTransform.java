package imageloader;

import android.graphics.Bitmap;

/**
 * Bitmap post-processing for an image load. Without a new bitmap the source is changed in place;
 * with one the source is drawn into a bitmap of the requested size.
 */
public abstract class ImageTransform {
    public boolean isNewBitmap() {
        return false;
    }

    public void transform(Bitmap bitmap) {
    }

    public void transform(Bitmap dest, Bitmap source) {
    }
}
