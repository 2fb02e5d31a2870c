/*
 * Starts playback as soon as the layout's media player finishes preparing, so a prepareAsync call
 * turns into sound without further input.
 */
package com.selsarix.agent.butler.activity.message;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FamilyAudioMsgItemLayout layout;

    public AudioPreparedListener(FamilyAudioMsgItemLayout familyAudioMsgItemLayout) {
        this.layout = familyAudioMsgItemLayout;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Reads the player from the layout field rather than the callback argument; if that field
        // is null, nothing starts.
        MediaPlayer player = this.layout.mediaPlayer;
        if (player != null) {
            player.start();
        }
    }
}
