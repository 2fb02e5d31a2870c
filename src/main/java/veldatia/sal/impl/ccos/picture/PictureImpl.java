/*
 * Adapts picture-mode calls onto the system manager API, but only when audio and picture support
 * is reported; otherwise reads give null and writes do nothing. Modes cross between the two types
 * by their numeric type alone, plus the label on reads, and any id outside 0 to 38 is dropped. The
 * system manager handle is fetched once in the constructor from the application context and reused
 * by every call.
 */
package veldatia.sal.impl.ccos.picture;

import android.content.Context;
import android.util.Log;

import com.obbetia.api.SystemManagerApi;
import com.obbetia.framework.data.Mode;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.picture.BasePicture;
import veldatia.sal.picture.CCPictureMode;

import device.sysprops.SalCcosSystemUtils;

import app.system.compat.SystemManagerProvider;

public class PictureImpl extends BasePicture {
    private final static String TAG = "SAL-Ccos-Picture";
    private Context mContext;
    private SystemManagerApi sysApi;

    public PictureImpl(Context context){
        mContext = context.getApplicationContext();
        sysApi = SystemManagerProvider.getInstance(mContext);
    }

    /**
     * Builds a system Mode that carries only the numeric type; a type of -1 or 39 gives null, so
     * setPictureMode skips the write.
     */
    private Mode ccTypeToSkyMode(CCPictureMode mode){
        int type = mode.type;
        if(type<0||type>38)
            return null;

        return new Mode(type);
    }

    /**
     * Converts the other way and also copies the label; the same 0 to 38 bound applies, so an id
     * of 40 gives null.
     */
    private CCPictureMode skyModeToCCType(Mode mode){
        int type = mode.id;
        if(type<0||type>38)
            return null;

        return new CCPictureMode(type,mode.label);
    }
    @Override
    public CCPictureMode getCurPictureMode() {
        if(SalCcosSystemUtils.isSupportAudioAndPicture()) {
            Mode curMode = sysApi.getPictureMode();
            if (curMode != null) {
                Log.i(TAG, "getCurPictureMode Mode.id: " + curMode.id + " Mode.label: " + curMode.label);
                return skyModeToCCType(curMode);
            }
        }
        Log.i(TAG,"getCurPictureMode ,return null ");
        return null;
    }

    @Override
    public List<CCPictureMode> getPictureModeList() {
        if(SalCcosSystemUtils.isSupportAudioAndPicture()) {
            ArrayList<CCPictureMode> arrayList = new ArrayList<>();
            List<Mode> list = sysApi.getPictureModeList();
            // A null or empty system list ends in null, not an empty list, the same as an
            // unsupported device.
            if (list != null && list.size() > 0) {
                // Null entries and out-of-range ids are skipped, so the result can be shorter than
                // the system list.
                for (Mode mode : list) {
                    if(mode != null) {
                        CCPictureMode mode1 =  skyModeToCCType(mode);
                        if (mode1 != null) {
                            arrayList.add(mode1);
                        }
                    }
                }
                return arrayList;
            }
        }else {
            Log.i(TAG,"getPictureModeList ,return null ");
        }
        return null;
    }

    @Override
    public boolean isSetPictureMode() {
        return true;
    }

    @Override
    public int setPictureMode(CCPictureMode mode) {
        if(SalCcosSystemUtils.isSupportAudioAndPicture()) {
            Log.i(TAG, "setPictureMode : " + mode);
            Mode _mode = ccTypeToSkyMode(mode);
            // An out-of-range type is never sent to the system.
            if (_mode != null)
                sysApi.setPictureMode(_mode);
        }else {
            Log.i(TAG, "setPictureMode : " + mode + "; do nothing");
        }
        return -1;
    }
}
