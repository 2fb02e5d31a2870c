/*
 * Adapts the platform's audio controls to the BaseAudio contract. Mute and volume calls go through
 * a TCSystemApi instance fetched on each call. Sound-mode calls go through the SystemManagerApi
 * obtained once in the constructor, and they only act when SalCcosSystemUtils reports
 * audio-and-picture support. Modes are converted both ways by matching ids in the range 0..11, so
 * any platform mode outside that range is never exposed.
 */
package veldatia.sal.impl.ccos.audio;

import android.content.Context;
import android.util.Log;

import com.obbetia.api.SystemManagerApi;
import com.obbetia.framework.data.Mode;
import com.elraro.system.data.TCRangeSetData;

import java.util.ArrayList;
import java.util.List;

import com.elraro.system.api.TCSystemApi;

import veldatia.sal.audio.BaseAudio;
import veldatia.sal.audio.CCAudioMode;
import veldatia.sal.impl.ccos.CCOS;

import device.sysprops.SalCcosSystemUtils;

import app.system.compat.CcosApiCompat;

import app.system.compat.SystemManagerProvider;

public class AudioImpl extends BaseAudio {
    private static final String TAG = "SAL-Ccos-Audio";
    private Context mContext;
    /**
     * Set once in the constructor and used only by the sound-mode methods.
     */
    private SystemManagerApi sysApi = null;

    public AudioImpl(Context context) {
        mContext = context.getApplicationContext();
        sysApi = SystemManagerProvider.getInstance(mContext);
    }

    @Override
    public int mute(Context context) {
        // The stored application context is used, not the context argument, and the method reports
        // 0 whatever the platform does.
        TCSystemApi.getInstance(mContext).setMuteNoUI(true);
        return 0;
    }

    @Override
    public int unMute(Context context) {
        TCSystemApi.getInstance(mContext).setMuteNoUI(false);
        return 0;
    }

    @Override
    public boolean isMute(Context context) {
        return TCSystemApi.getInstance(mContext).getMute();
    }

    /**
     * Returns null both when the feature check fails and when the platform's current mode id falls
     * outside 0..11.
     */
    @Override
    public CCAudioMode getCurSoundMode() {
        Log.i(TAG, "getCurSoundMode : ");
        CCAudioMode cc = null;
        if (SalCcosSystemUtils.isSupportAudioAndPicture()) {
            Mode mode = sysApi.getSoundMode();
            cc = skyModeToCCType(mode);
        }
        return cc;
    }

    @Override
    public List<CCAudioMode> getSoundModeList() {
        // When support is missing the result is null, not an empty list, so callers can tell
        // "unsupported" apart from "no modes".
        if (SalCcosSystemUtils.isSupportAudioAndPicture()) {
            ArrayList<CCAudioMode> ccList = new ArrayList<>();
            List<Mode> modeList = sysApi.getSoundModeList();
            // Null entries and entries whose id is outside 0..11 are dropped, so the returned list
            // can be shorter than the platform's list.
            if (modeList != null && modeList.size() > 0) {
                for (Mode mode : modeList) {
                    if (mode != null) {
                        CCAudioMode temp = skyModeToCCType(mode);
                        if (temp != null) {
                            ccList.add(temp);
                        }
                    }
                }
            }
            return ccList;
        }
        return null;
    }

    @Override
    public int setSoundMode(CCAudioMode mode) {
        Log.i(TAG, "setSoundMode : " + mode);
        // The method returns 0 even when support is missing or the mode is out of range, in which
        // case nothing is sent to the platform.
        if (SalCcosSystemUtils.isSupportAudioAndPicture()) {
            Mode skyMode = ccTypeToSkyMode(mode);
            if (skyMode != null) {
                sysApi.setSoundMode(skyMode);
            }
        }
        return 0;
    }

    @Override
    public int getVolume() {
        return TCSystemApi.getInstance(mContext).getVolume();
    }

    @Override
    public void setVolume(int volume) {
        // On major version 4 or lower, the volume is written as a named range setting. For
        // example, volume 30 becomes a TCRangeSetData with current = 30. Later versions call
        // TCSystemApi directly.
        if (CCOS.getVersion().getMajor() <= 4) {
            TCRangeSetData rangeSetData = new TCRangeSetData();
            rangeSetData.setName("SKY_CFG_TV_VOLUME");
            rangeSetData.setCurrent(volume);
            CcosApiCompat.getInstance().setData(rangeSetData);
        } else {
            TCSystemApi.getInstance(mContext).setVolume(volume);
        }
    }

    /**
     * Passes the id through unchanged. For example, type 5 becomes new Mode(5), while type 12 or
     * -1 gives null, which setSoundMode then ignores.
     */
    private Mode ccTypeToSkyMode(CCAudioMode mode) {
        int type = mode.type;

        // only ids 0..11 are mapped
        if (type >= 0 && type <= 11) {
            return new Mode(type);
        } else {
            return null;
        }
    }

    /**
     * Mirrors ccTypeToSkyMode and also keeps the label, so an id that survives one direction
     * survives the other.
     */
    private CCAudioMode skyModeToCCType(Mode mode) {
        int id = mode.id;
        if (id >= 0 && id <= 11) {
            return new CCAudioMode(id, mode.label);
        } else {
            return null;
        }
    }

}
