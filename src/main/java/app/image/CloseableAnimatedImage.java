/*
 * Wraps an animated image result as a closeable image whose lifetime ends when close drops the
 * result and disposes it. The result field is the only closed-state marker: once it is null, every
 * accessor reports zero sizes or a null image. All reads of it happen under the object's lock.
 */
package app.image;

import animated.AnimatedImageResult;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class CloseableAnimatedImage extends AbstractCloseableImage {

    public final boolean stateful;

    public @Nullable AnimatedImageResult imageResult;

    public CloseableAnimatedImage(AnimatedImageResult imageResult) {
        // Defaults the image to stateful.
        this(imageResult, true);
    }

    public CloseableAnimatedImage(AnimatedImageResult imageResult, boolean stateful) {
        this.imageResult = imageResult;
        this.stateful = stateful;
    }

    @Override
    public synchronized boolean isClosed() {
        return (imageResult == null);
    }

    @Override
    public void close() {
        AnimatedImageResult tmp;
        // The result is detached under the lock but disposed outside it, so a second or concurrent
        // close sees null and returns, and dispose runs at most once.
        synchronized (this) {
            if (imageResult == null) {
                return;
            }
            tmp = imageResult;
            imageResult = null;
        }
        tmp.dispose();
    }

    @Override
    public synchronized int getSizeInBytes() {
        return (imageResult == null) ? 0 : imageResult.getImage().getSizeInBytes();
    }

    @Override
    public synchronized int getWidth() {
        return (imageResult == null) ? 0 : imageResult.getImage().getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return (imageResult == null) ? 0 : imageResult.getImage().getHeight();
    }

    @Override
    public boolean isStateful() {
        return stateful;
    }

    /**
     * @return the image contained in this CloseableAnimatedImage.
     */
    @Nullable
    public synchronized AnimatedImage getImage() {
        return (imageResult == null) ? null : imageResult.getImage();
    }

    /**
     * @return the image result in this CloseableAnimatedImage.
     */
    @Nullable
    public synchronized AnimatedImageResult getImageResult() {
        return imageResult;
    }
}
