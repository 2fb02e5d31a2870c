/*
 * Lazily supplies the video player's pieces: root layout, player, close icon, play icon, time text
 * and seek bar. Each comes from a static VideoPlayerPresenter builder called with the captured
 * presenter. One instance always returns the piece for its fixed index.
 */
package com.selsarix.agent.butler.activity.videoplay;

import kotlin.jvm.functions.Function0;

public final class VideoPlayerFactory implements Function0 {
    public final int index;
    public final VideoPlayerPresenter presenter;

    public VideoPlayerFactory(VideoPlayerPresenter videoPlayerPresenter, int index) {
        this.index = index;
        this.presenter = videoPlayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return VideoPlayerPresenter.createLayout(this.presenter);
            case 1:
                return VideoPlayerPresenter.createVideoPlayer(this.presenter);
            case 2:
                return VideoPlayerPresenter.createCloseIcon(this.presenter);
            case 3:
                return VideoPlayerPresenter.createPlayIcon(this.presenter);
            case 4:
                return VideoPlayerPresenter.createTimeText(this.presenter);
            // Any index other than 0 to 4, negatives included, returns the seek bar.
            default:
                return VideoPlayerPresenter.createSeekBar(this.presenter);
        }
    }
}
