package app.image;

import android.graphics.Bitmap;

import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.infer.annotation.Nullsafe;

/**
 * {@link CloseableStaticBitmap} that closes itself if it is finalized while still open.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class CloseableBitmapImage extends CloseableStaticBitmap {

    /**
     * Creates a new instance.
     * @param bitmap the bitmap to wrap
     * @param resourceReleaser the releaser to release the actual bitmap
     * @param qualityInfo quality info for the bitmap
     * @param rotationAngle rotation angle of the bitmap
     * @param exifOrientation exif orientation of the bitmap
     */
    public CloseableBitmapImage(
            Bitmap bitmap,
            ResourceReleaser<Bitmap> resourceReleaser,
            QualityInfo qualityInfo,
            int rotationAngle,
            int exifOrientation) {
        super(bitmap, resourceReleaser, qualityInfo, rotationAngle, exifOrientation);
    }

    /**
     * Creates a new instance out of the underlying bitmap reference.
     * @param bitmapReference the bitmap reference
     * @param qualityInfo quality info for the bitmap
     * @param rotationAngle rotation angle of the bitmap
     * @param exifOrientation exif orientation of the bitmap
     */
    public CloseableBitmapImage(
            CloseableReference<Bitmap> bitmapReference,
            QualityInfo qualityInfo,
            int rotationAngle,
            int exifOrientation) {
        super(bitmapReference, qualityInfo, rotationAngle, exifOrientation);
    }

    /** Called when GC claims the resource */
    @Override
    public final void finalize() throws Throwable {
        // An image that was closed properly is skipped here without logging.
        if (isClosed()) {
            return;
        }
        // The identity hash is printed in hex, so it matches other log lines for the same
        // instance.
        FLog.w(
                "DefaultCloseableStaticBitmap",
                "finalize: %s %x still open.",
                CloseableBitmapImage.class.getSimpleName(),
                System.identityHashCode(this));
        // The finally block runs the superclass finalizer even if close throws.
        try {
            close();
        } finally {
            super.finalize();
        }
    }
}
