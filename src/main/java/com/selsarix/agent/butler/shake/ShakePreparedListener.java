/*
 * Forwards the media player's prepared callback to ShakeDialog.startPlayer, passing the prepared
 * player through unchanged.
 */
package com.selsarix.agent.butler.shake;

import android.media.MediaPlayer;

public final class ShakePreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ShakeDialog.startPlayer(mediaPlayer);
    }
}
