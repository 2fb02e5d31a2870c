/*
 * Handles the end of audio playback for a FamilyAudioMsgItemLayout: it logs the event and resets
 * the play button label on the layout's binding.
 */
package com.selsarix.agent.butler.activity.message;

import android.media.MediaPlayer;

import app.player.log.Logger2;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FamilyAudioMsgItemLayout layout;

    public AudioCompletionListener(FamilyAudioMsgItemLayout familyAudioMsgItemLayout) {
        this.layout = familyAudioMsgItemLayout;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Logger2.i("FamilyAudioMsgItemLayout", "mediaPlayer onCompletion: Playback finished.");
        FamilyAudioMsgItemLayout layout = this.layout;
        // This is the same label the click listener sets when it stops a playing clip, so the
        // button reads the same whether playback ends by itself or is stopped.
        layout.binding.tvTryListener.setText("\u8bd5\u542c");
    }
}
