/*
 * Dispatches clicks on an audio message item to one of five actions picked by classId, all working
 * on the shared FamilyAudioMsgItemLayout. Id 3 toggles preview playback: it either stops the
 * layout's MediaPlayer, or creates one if needed, loads the layout's path and prepares it
 * asynchronously. That id relies on AudioPreparedListener to start playback and on
 * AudioCompletionListener to reset the label. The player lives in the layout field, so later
 * clicks and both listeners see the same instance. Any Throwable from these steps, checked ones
 * included, leaves onClick unwrapped.
 */
package com.selsarix.agent.butler.activity.message;

import android.media.MediaPlayer;
import android.view.View;

import com.ralvifen.cooui.component.ext.AnysKt;
import com.selsarix.agent.butler.databinding.ItemFamilyAudioMsgBinding;

import app.player.log.Logger2;

public final class FamilyAudioMsgClickListener implements View.OnClickListener {
    public final int classId;
    public final FamilyAudioMsgItemLayout layout;

    public FamilyAudioMsgClickListener(FamilyAudioMsgItemLayout familyAudioMsgItemLayout, int classId) {
        this.classId = classId;
        this.layout = familyAudioMsgItemLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The try covers every branch because setDataSource can throw a checked IOException, which
        // onClick cannot declare.
        try {
            FamilyAudioMsgItemLayout layout = this.layout;
            switch (this.classId) {
                case 0:
                    // Hands the work to a coroutine via AnysKt.launch instead of running it
                    // directly inside the click.
                    AnysKt.launch(new FamilyAudioMsgItemLayout$initListener$1$1(layout, null));
                    return;
                case 1:
                    Logger2.i("FamilyAudioMsgItemLayout", "clProgress click");
                    layout.onProgressClick();
                    return;
                case 2:
                    FamilyAudioMsgItemLayout.initListener$lambda$6(layout);
                    return;
                case 3: {
                    MediaPlayer player = layout.mediaPlayer;
                    ItemFamilyAudioMsgBinding binding = layout.binding;
                    // A playing player means this click is a stop: the player is stopped but kept,
                    // so the next play click reuses it after a reset.
                    if (player != null && player.isPlaying()) {
                        MediaPlayer current = layout.mediaPlayer;
                        if (current != null) {
                            current.stop();
                        }
                        binding.tvTryListener.setText("\u8bd5\u542c");
                    } else {
                        // When path is null the player is left untouched and only the label below
                        // is updated.
                        String path = layout.path;
                        if (path != null) {
                            Logger2.i("FamilyAudioMsgItemLayout", "path = ".concat(path));
                            // The player is created on first play only, and its completion
                            // listener is attached once here; later plays reuse this instance.
                            if (layout.mediaPlayer == null) {
                                MediaPlayer newPlayer = new MediaPlayer();
                                newPlayer.setOnCompletionListener(new AudioCompletionListener(layout));
                                layout.mediaPlayer = newPlayer;
                            }
                            // Stop followed by reset returns the player to the idle state that
                            // setDataSource requires, whether the player is new, has finished, or
                            // was stopped earlier.
                            MediaPlayer stopPlayer = layout.mediaPlayer;
                            if (stopPlayer != null) {
                                stopPlayer.stop();
                            }
                            MediaPlayer resetPlayer = layout.mediaPlayer;
                            if (resetPlayer != null) {
                                resetPlayer.reset();
                            }
                            MediaPlayer sourcePlayer = layout.mediaPlayer;
                            if (sourcePlayer != null) {
                                sourcePlayer.setDataSource(path);
                            }
                            // prepareAsync returns at once; playback begins in
                            // AudioPreparedListener, not here.
                            MediaPlayer preparePlayer = layout.mediaPlayer;
                            if (preparePlayer != null) {
                                preparePlayer.prepareAsync();
                            }
                            MediaPlayer listenerPlayer = layout.mediaPlayer;
                            if (listenerPlayer != null) {
                                listenerPlayer.setOnPreparedListener(new AudioPreparedListener(layout));
                            }
                        }
                        // The label switches to the playing-state text as soon as preparation is
                        // requested, before audio actually starts.
                        binding.tvTryListener.setText("\u6682\u505c");
                    }
                    return;
                }
                // Any id other than 0 to 3 runs initListener$lambda$3 on the layout.
                default:
                    FamilyAudioMsgItemLayout.initListener$lambda$3(layout);
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword here only marks this path as
            // ending for Java's flow rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from setDataSource) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
