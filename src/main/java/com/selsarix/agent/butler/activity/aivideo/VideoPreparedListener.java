/*
 * Forwards MediaPlayer's prepared callback to the static onMediaPrepared of one of the two video
 * activities. Selector 0 targets VideoChatActivity, and any other value targets
 * VideoTopicActivity.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final int selector;
    public final com.ralvifen.cooui.component.base.BaseVBActivity activity;

    public VideoPreparedListener(com.ralvifen.cooui.component.base.BaseVBActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(android.media.MediaPlayer mediaPlayer) {
        // The activity is cast only when the player reports prepared, so a mismatched selector
        // shows up then as a ClassCastException, not at construction.
        switch (selector) {
            case 0: {
                VideoChatActivity.onMediaPrepared((VideoChatActivity) activity, mediaPlayer);
                return;
            }
            default: {
                VideoTopicActivity.onMediaPrepared((VideoTopicActivity) activity, mediaPlayer);
                return;
            }
        }
    }
}
