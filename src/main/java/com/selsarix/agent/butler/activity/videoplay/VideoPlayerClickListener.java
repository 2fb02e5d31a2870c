/*
 * Dispatches clicks on the video player's close and play icons to static presenter handlers. The
 * index captured at construction chooses the handler.
 */
package com.selsarix.agent.butler.activity.videoplay;

import android.view.View;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int index;
    public final VideoPlayerPresenter presenter;

    public VideoPlayerClickListener(VideoPlayerPresenter videoPlayerPresenter, int index) {
        this.index = index;
        this.presenter = videoPlayerPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                VideoPlayerPresenter.onCloseIconClick(this.presenter, view);
                return;
            // Every index except 0 is treated as the play icon.
            default:
                VideoPlayerPresenter.onPlayIconClick(this.presenter, view);
                return;
        }
    }
}
