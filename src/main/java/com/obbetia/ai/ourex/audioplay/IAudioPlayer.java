package com.obbetia.ai.ourex.audioplay;

import com.obbetia.ai.ourex.tts.IMediaPlayerListener;

import java.io.InputStream;

public interface IAudioPlayer {


    /**
     * Each constructor sets exactly one of text or stream; isStream records which, and it cannot
     * change afterwards.
     */
    final class AudioSource {
        public final boolean  isStream;
        public String text;
        public InputStream stream;

        public AudioSource(String text){
            this.text = text;
            isStream = false;
        }

        public AudioSource(InputStream stream) {
            this.stream = stream;
            isStream = true;
        }

        @Override
        public String toString() {
            // A stream source prints as the literal "stream" instead of its object text.
            return isStream ? "stream" : text;
        }
    }

    /**
     * getState returns the int code: ERROR is -1, then IDLE 0 up through COMPLETED 6.
     */
    enum PlayState {
        /**
         * Media player error
         */
        ERROR(-1),
        /**
         * The media player's initial state
         */
        IDLE(0),
        /**
         * The media player is preparing
         */
        PREPARING(1),
        /**
         * The media player is prepared and able to start playing
         */
        PREPARED(2),
        /**
         * The media player is playing
         */
        PLAYING(3),
        /**
         * The media player is paused
         */
        PAUSED(4),
        /**
         * The media player is stopped
         */
        STOPPED(5),
        /**
         * Reached the end of the audio
         */
        COMPLETED(6);


        private int state;

        PlayState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }




    /**
     *
     * @param content   要播放的内容, 文本或者Stream类型资源; Stream类型资源的toString()为 stream
     */
    void play(AudioSource content);

    void pause();
    void seekTo(int seconds);
    void resume();
    void stop();
    void reset();
    void release();

    void setVolume(float volume);
    float getVolume();
    void setMute(boolean mute);
    boolean getMute();

    void removeMediaPlayerListener(IMediaPlayerListener listener);
    void addMediaPlayerListener(IMediaPlayerListener listener);
    long getCurrentPosition();
    long getDuration();
    float getBufferPercentage();
    PlayState getPlayState();
}
