/*
 * Routes clicks on the video result screen's send button, reset button, device entry and poster to
 * static VideoResultPresenter handlers. The index fixed at construction picks the handler.
 */
package com.selsarix.agent.butler.activity.videoresult;

import android.view.View;

public final class VideoResultClickListener implements View.OnClickListener {
    public final int index;
    public final VideoResultPresenter presenter;

    public VideoResultClickListener(VideoResultPresenter videoResultPresenter, int index) {
        this.index = index;
        this.presenter = videoResultPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                VideoResultPresenter.onSendButtonClick(this.presenter, view);
                return;
            case 1:
                VideoResultPresenter.onResetButtonClick(this.presenter, view);
                return;
            case 2:
                VideoResultPresenter.onDeviceClick(this.presenter, view);
                return;
            // The poster handler is the fallback for every index other than 0, 1 or 2.
            default:
                VideoResultPresenter.onPosterClick(this.presenter, view);
                return;
        }
    }
}
