/*
 * Adapts the photo view library's tap callbacks for a photo holder. One instance listens both for
 * taps on the photo and for taps outside it. Each event hands the stored callback and the tapped
 * view, plus the tap position where the library gives one, to a static helper on PhotoViewHolder.
 */
package com.selsarix.agent.butler.chat.dialog;

import android.widget.ImageView;

import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;

import kotlin.jvm.functions.Function0;

public final class PhotoViewHolderTapListener implements OnPhotoTapListener,
                                                         OnOutsidePhotoTapListener {

    /**
     * Shared by both tap paths; the helpers receive it unchanged, and this class never calls it
     * directly.
     */
    public final Function0 callback;

    public PhotoViewHolderTapListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        PhotoViewDialog.PhotoViewAdapter.PhotoViewHolder.onPhotoTap$invokeTap(callback, view);
    }

    @Override
    public void onPhotoTap(ImageView view, float xPositionPercentage, float yPositionPercentage) {
        // The two position values are forwarded exactly as the library reports them.
        PhotoViewDialog.PhotoViewAdapter.PhotoViewHolder.onPhotoTap$invokeOutsideTap(callback, view,
                xPositionPercentage, yPositionPercentage);
    }
}
