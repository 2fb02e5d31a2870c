/*
 * Receives media scan completion; for kind 0 it passes the scanned file's path and content Uri to
 * a static PhotoViewDialog handler, and other kinds do no work with the result.
 */
package com.selsarix.agent.butler.chat.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.selsarix.agent.butler.chat.viewholder.TextToImageViewHolder;

public final class PhotoViewScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public PhotoViewScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The kind is fixed at construction, so every scan reported to one instance takes the same
        // branch.
        switch (kind) {
            case 0: PhotoViewDialog.lambda$11$lambda$10$lambda$9(path, uri); return;
            default: {
                // The scan result is not used here; only DownloadView's static field is read.
                int ignored = TextToImageViewHolder.DownloadView.initFlag;
                return;
            }
        }
    }
}
