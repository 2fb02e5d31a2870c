/*
 * Serves as the click listener for eleven CameraTopicActivity controls. The selector set at
 * construction picks which static handler receives the activity and the clicked view. One listener
 * class can thus be attached to the back, capture, album, flash, close, retake, confirm, hint,
 * topic, crop and rotate controls, each with its own selector value.
 */
package com.selsarix.agent.butler.activity;

import android.view.View;

public final class CameraTopicClickListener implements View.OnClickListener {
    public final int selector;
    public final CameraTopicActivity activity;

    public CameraTopicClickListener(CameraTopicActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Selectors 0 to 9 map one to one onto handlers. Every other value, negatives included,
        // runs onRotateClick, so a new control needs its own case before default or its clicks
        // will rotate.
        switch (this.selector) {
            case 0: {
                CameraTopicActivity.onBackClick(this.activity, it);
                return;
            }
            case 1: {
                CameraTopicActivity.onCaptureClick(this.activity, it);
                return;
            }
            case 2: {
                CameraTopicActivity.onAlbumClick(this.activity, it);
                return;
            }
            case 3: {
                CameraTopicActivity.onFlashClick(this.activity, it);
                return;
            }
            case 4: {
                CameraTopicActivity.onCloseClick(this.activity, it);
                return;
            }
            case 5: {
                CameraTopicActivity.onRetakeClick(this.activity, it);
                return;
            }
            case 6: {
                CameraTopicActivity.onConfirmClick(this.activity, it);
                return;
            }
            case 7: {
                CameraTopicActivity.onHintClick(this.activity, it);
                return;
            }
            case 8: {
                CameraTopicActivity.onTopicClick(this.activity, it);
                return;
            }
            case 9: {
                CameraTopicActivity.onCropClick(this.activity, it);
                return;
            }
            default:
                CameraTopicActivity.onRotateClick(this.activity, it);
                return;
        }
    }
}
