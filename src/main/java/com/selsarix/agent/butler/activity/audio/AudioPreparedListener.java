/*
 * Forwards MediaPlayer's prepared callback to one of two holder types. Selector 0 calls
 * AudioMessagePresenter.onAudioPrepared, and any other value calls
 * UserAudioPLayer.onMediaPrepared.
 */
package com.selsarix.agent.butler.activity.audio;

import com.selsarix.agent.butler.chat.audio.UserAudioPLayer;

public final class AudioPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final int selector;
    /**
     * Typed as the common LifecycleHolder so one field serves both targets. Its concrete type must
     * match the selector, or the cast in onPrepared throws.
     */
    public final com.ralvifen.cooui.component.LifecycleHolder holder;

    public AudioPreparedListener(com.ralvifen.cooui.component.LifecycleHolder holder, int selector) {
        this.selector = selector;
        this.holder = holder;
    }

    @Override
    public final void onPrepared(android.media.MediaPlayer mediaPlayer) {
        switch (selector) {
            case 0: {
                AudioMessagePresenter.onAudioPrepared((AudioMessagePresenter) holder, mediaPlayer);
                return;
            }
            default: {
                UserAudioPLayer.onMediaPrepared((UserAudioPLayer) holder, mediaPlayer);
                return;
            }
        }
    }
}
