/*
 * Lazily supplies values for the video result activity: a resolved path, an output Uri and the
 * presenter. Each is produced by a static method taking the captured activity.
 */
package com.selsarix.agent.butler.activity.videoresult;

import kotlin.jvm.functions.Function0;

public final class VideoResultFactory implements Function0 {
    public final int index;
    public final VideoResultActivity activity;

    public VideoResultFactory(VideoResultActivity videoResultActivity, int index) {
        this.index = index;
        this.activity = videoResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return VideoResultActivity.resolvePath(this.activity);
            case 1:
                return VideoResultActivity.createOutputUri(this.activity);
            // Every index except 0 and 1 creates the presenter.
            default:
                return VideoResultActivity.createPresenter(this.activity);
        }
    }
}
