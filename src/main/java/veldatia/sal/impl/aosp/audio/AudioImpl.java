/*
 * Implements BaseAudio on the Android AudioManager and acts only on the music stream, reading and
 * setting its volume and toggling and querying its mute state through the system audio service.
 * The sound mode and sound output calls are not backed by anything and return fixed values.
 * getVolume and setVolume reach the service through the application context saved at construction.
 * The three mute methods look it up through whichever context the caller passes.
 */
package veldatia.sal.impl.aosp.audio;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.audio.BaseAudio;
import veldatia.sal.audio.CCAudioMode;
import veldatia.sal.audio.CCAudioOutput;

public class AudioImpl extends BaseAudio {

    private static final String TAG = "SAL-Aosp-Audio";
    private Context mContext;

    /**
     * Keeps the application context rather than the one passed in, so the passed context itself is
     * not held by this object.
     */
    public AudioImpl(Context context) {
        super();
        mContext = context.getApplicationContext();
    }

    /**
     * Unlike the other AudioManager calls in this class, nothing is caught here, so a failure
     * reaches the caller.
     */
    @Override
    public int getVolume() {
        Log.i(TAG, "getVolume : ");
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Any exception is printed and swallowed, so the caller gets no sign that the volume was not
     * changed.
     */
    @Override
    public void setVolume(int volume) {
        try {
            Log.i(TAG, "setVolume : ");
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 whether or not the mute request succeeded, since a caught exception is only
     * printed; unMute follows the same rule.
     */
    @Override
    public int mute(Context context) {
        Log.i(TAG, "mute !");
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_MUTE, AudioManager.STREAM_MUSIC, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int unMute(Context context) {
        Log.i(TAG, "unmute !");
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_UNMUTE, AudioManager.STREAM_MUSIC, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts from false, so a failed lookup reports the stream as not muted.
     */
    @Override
    public boolean isMute(Context context) {
        boolean isMute = false;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            isMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "isMute : " + isMute);
        return isMute;
    }

    @Override
    public int setSoundMode(CCAudioMode mode) {
        Log.i(TAG, "setSoundMode, do nothing !");
        return -1;
    }

    @Override
    public CCAudioMode getCurSoundMode() {
        Log.i(TAG, "getCurSoundMode, return null !");
        return null;
    }

    /**
     * Returns null while getSoundOutputList returns an empty list, so callers must handle both
     * forms of no data.
     */
    @Override
    public List<CCAudioMode> getSoundModeList() {
        Log.i(TAG, "getSoundModeList, return null !");
        return null;
    }

    @Override
    public boolean setSoundOutput(CCAudioOutput config) {
        Log.e(TAG, "setSoundOutput is AOSP empty impl");
        return false;
    }

    @Override
    public CCAudioOutput getSoundOutput() {
        Log.e(TAG, "getSoundOutput is AOSP empty impl");
        return new CCAudioOutput();
    }

    @Override
    public List<CCAudioOutput> getSoundOutputList() {
        Log.e(TAG, "getSoundOutputList is AOSP empty impl");
        return new ArrayList<>();
    }
}
