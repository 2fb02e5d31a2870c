/*
 * MediaPlayer completion listener shared by three lifecycle owners: kind 0 forwards to
 * UserAudioPLayer.onPlaybackCompleted, kind 1 to ShakeDialog.onPlaybackCompleted, and any other
 * kind to FamilyAudioMsgActivity.onPlaybackCompleted, each receiving the owner cast to its own
 * type together with the finished player. The owner must match the kind, because a mismatch throws
 * ClassCastException when playback completes rather than at construction.
 */
package com.selsarix.agent.butler.chat.audio;

import android.media.MediaPlayer;

import androidx.lifecycle.LifecycleOwner;

import com.selsarix.agent.butler.shake.ShakeDialog;
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final LifecycleOwner owner;

    public AudioCompletionListener(LifecycleOwner lifecycleOwner, int kind) {
        this.kind = kind;
        this.owner = lifecycleOwner;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                UserAudioPLayer.onPlaybackCompleted((UserAudioPLayer) this.owner, mediaPlayer);
                break;
            case 1:
                ShakeDialog.onPlaybackCompleted((ShakeDialog) this.owner, mediaPlayer);
                break;
            default:
                FamilyAudioMsgActivity.onPlaybackCompleted((FamilyAudioMsgActivity) this.owner, mediaPlayer);
                break;
        }
    }
}
