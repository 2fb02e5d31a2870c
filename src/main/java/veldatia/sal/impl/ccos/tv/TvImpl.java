/*
 * Adapts the platform TV service to the BaseTv interface. Each call converts this layer's
 * CC-prefixed source, channel and device objects into platform objects, forwards them to
 * systemApi, tcSystemApi or one of the setting APIs, and converts the results back. Platform
 * events arrive through one listener built in the constructor. That listener translates the event
 * arguments and notifies the single callback set by setTvCallBack first, then a snapshot of the
 * list kept by addTvCallBack and removeTvCallBack. getCurrentSource and getSourceList remember the
 * platform Source objects behind the infos they return, so passing those same infos back reuses
 * the original platform objects.
 */
package veldatia.sal.impl.ccos.tv;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.elraro.system.api.TCSettingApi;
import com.elraro.system.api.TCSystemApi;
import com.elraro.tv.api.setting.SkyTvSettingApi;
import com.elraro.tv.api.system.SkyTvSystemAndroidListener;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.define.SkyTvDefine.SOURCE_SIGNAL_STATE;
import com.elraro.tv.define.object.CECDeviceInfo;
import com.elraro.tv.define.object.CaCardInfo;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.ChannelInfo;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.SourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import veldatia.sal.tv.BaseTv;
import veldatia.sal.tv.CCCECDeviceInfo;
import veldatia.sal.tv.CCCaCardInfo;
import veldatia.sal.tv.CCChannel;
import veldatia.sal.tv.CCChannelInfo;
import veldatia.sal.tv.CCSourceInfo;
import veldatia.sal.tv.ITv;

import sysutils.SalUtils;
import cec.CECDeviceChangeCallback;

public class TvImpl extends BaseTv {
    private static final String TAG = "CCOS-TvImpl";
    /**
     * Single listener slot set by setTvCallBack. It is independent of the list below and is
     * notified first on every event, so a callback registered both ways is called twice.
     */
    private ITv.ITvCallback callBack;
    /**
     * Registered callbacks, duplicates allowed. Apart from the size checks, every read or change
     * of the contents happens while synchronized on this list.
     */
    private final List<ITv.ITvCallback> iTvCallbackList = new ArrayList();
    /**
     * Shared zero-length array returned by every listener handler.
     */
    private static byte[] RET = new byte[0];
    /**
     * Info and platform Source from the last getCurrentSource call that found a source. Both are
     * always set together, so curSource is non-null whenever curSourceInfo is.
     */
    private CCSourceInfo curSourceInfo;
    private Source curSource;
    /**
     * Maps each CCSourceInfo returned by the latest getSourceList call to the platform Source it
     * was built from.
     */
    private Map<CCSourceInfo, Source> sourceMap = new HashMap<>();
    private TCSettingApi tcSettingApi;
    private TCSystemApi tcSystemApi;
    private SkyTvSettingApi skyTvSettingApi;
    private SkyTvSystemApi systemApi;
    private Context context;
    private SkyTvSystemAndroidListener.ISkyTvSystemAndroidListener listener;

    public TvImpl(Context cxt) {

        // If this constructor throws, the error is only logged and tcSystemApi stays null, while
        // the other three APIs are still created.
        try {
            tcSystemApi = new TCSystemApi(cxt);
        } catch (Exception e) {
            Log.e(TAG, "init TCSystemApi error : ", e);

        }

        systemApi = new SkyTvSystemApi(cxt);
        skyTvSettingApi = new SkyTvSettingApi(cxt);
        tcSettingApi = new TCSettingApi(cxt);
        this.context = cxt;

        // Each forwarding handler below follows the same order: convert the platform arguments,
        // notify callBack, then notify the registered list, and return RET.
        listener = new SkyTvSystemAndroidListener.ISkyTvSystemAndroidListener() {

            @Override
            public byte[] onSkyTvWindowFocusChanged(boolean focused) {
                // Focus changes and service start are acknowledged without notifying any callback.
                return RET;
            }

            @Override
            public byte[] onSkyTvServiceStart(Source source) {
                return RET;
            }

            @Override
            public byte[] onSkyTvRestart(Source source) {
                if (callBack != null) {
                    callBack.onSkyTvRestart(source2ccSourceInfo(source));
                }

                // With no registered callbacks the handler returns early, skipping the lock and
                // the copy.
                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                // Iterating a copy made under the lock means a callback that adds or removes
                // callbacks during notification, on this same thread, cannot disturb the loop. Add
                // and remove calls from other threads wait until dispatch ends.
                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            // source2ccSourceInfo runs once per receiver, so each callback gets
                            // its own fresh CCSourceInfo, and changes made by one are not seen by
                            // the next.
                            iTvCallback.onSkyTvRestart(source2ccSourceInfo(source));
                        }
                    }
                }
                return RET;
            }

            @Override
            public byte[] onSkyTvReleased(Source source) {
                if (callBack != null) {
                    callBack.onSkyTvReleased(source2ccSourceInfo(source));
                }

                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSkyTvReleased(source2ccSourceInfo(source));
                        }
                    }
                }
                return RET;
            }
            @Override
            public byte[] onSwitchSourceStart(Source source, Source source2) {
                if (callBack != null) {
                    // Both sources are converted in argument order; a null source reaches the
                    // callbacks as null.
                    callBack.onSwitchSourceStart(source2ccSourceInfo(source), source2ccSourceInfo(source2));
                }

                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSwitchSourceStart(source2ccSourceInfo(source), source2ccSourceInfo(source2));
                        }
                    }
                }
                return RET;
            }

            @Override
            public byte[] onSwitchSourceDone(Source source, Source source2) {
                if (callBack != null) {
                    callBack.onSwitchSourceDone(source2ccSourceInfo(source), source2ccSourceInfo(source2));
                }

                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSwitchSourceDone(source2ccSourceInfo(source), source2ccSourceInfo(source2));
                        }
                    }
                }
                return RET;
            }

            @Override
            public byte[] onSwitchChannelStart(Channel channel) {
                if (callBack != null) {
                    // channel2CCChannel builds a new CCChannel per receiver and maps a null
                    // channel to null.
                    callBack.onSwitchChannelStart(channel2CCChannel(channel));
                }

                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSwitchChannelStart(channel2CCChannel(channel));
                        }
                    }
                }
                return RET;
            }

            @Override
            public byte[] onSwitchChannelDone(Channel channel) {
                if (callBack != null) {
                    callBack.onSwitchChannelDone(channel2CCChannel(channel));
                }

                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSwitchChannelDone(channel2CCChannel(channel));
                        }
                    }
                }
                return RET;
            }

            @Override
            public byte[] onSkyTvSignalFormatChanged(List<String> list) {
                if (callBack != null) {
                    // The format list is passed through unchanged, so every receiver shares the
                    // same list object.
                    callBack.onSkyTvSignalFormatChanged(list);
                }

                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSkyTvSignalFormatChanged(list);
                        }
                    }
                }
                return RET;
            }

            @Override
            public byte[] onSkyTvSignalChanged(Source source, SOURCE_SIGNAL_STATE source_signal_state) {
                if (callBack != null) {
                    // The SOURCE_SIGNAL_STATE argument is not forwarded. Receivers read the state
                    // from the converted info's signalState, which comes from source.signalState.
                    callBack.onSkyTvSignalChanged(source2ccSourceInfo(source));
                }
                if (iTvCallbackList.size() == 0) {
                    return RET;
                }

                synchronized (iTvCallbackList) {
                    List<ITv.ITvCallback> tempLists = new ArrayList(iTvCallbackList);
                    for (ITv.ITvCallback iTvCallback : tempLists) {
                        if (iTvCallback != null) {
                            iTvCallback.onSkyTvSignalChanged(source2ccSourceInfo(source));
                        }
                    }
                }
                return RET;
            }
        };

        // The listener is handed over only after every API field is assigned, so handlers and
        // later calls find them set.
        SkyTvSystemAndroidListener.create(cxt, listener);
    }

    /**
     * Copies the five CEC fields into a new CCCECDeviceInfo. Unlike the other converters it does
     * not accept null; getHDMICECDeviceInfo checks for null before calling it.
     */
    private CCCECDeviceInfo CECDeviceInfo2CCCECDevInfo(CECDeviceInfo cecDeviceInfo) {
        CCCECDeviceInfo ccCECDeviceInfo = new CCCECDeviceInfo();
        ccCECDeviceInfo.devName = cecDeviceInfo.devName;
        ccCECDeviceInfo.hdmiDevPort = cecDeviceInfo.hdmiDevPort;
        ccCECDeviceInfo.hdmiListText = cecDeviceInfo.hdmiListText;
        ccCECDeviceInfo.logAddr = cecDeviceInfo.logAddr;
        ccCECDeviceInfo.vendorId = cecDeviceInfo.vendorId;
        return ccCECDeviceInfo;
    }

    /**
     * Returns null for null, otherwise a new CCChannel whose type is mapped by channelConvert.
     */
    private CCChannel channel2CCChannel(Channel channel) {
        if (channel == null) {
            return null;
        }
        CCChannel ccChannel = new CCChannel();
        ccChannel.id = channel.id;
        ccChannel.displayName = channel.displayName;
        ccChannel.name = channel.name;
        ccChannel.type = channelConvert(channel.type);
        return ccChannel;
    }

    /**
     * Maps the channel type to an int code: TV gives 1, RADIO gives 2, and every other type gives
     * 0.
     */
    private int channelConvert(Channel.CHANNEL_TYPE type) {
        switch (type) {
            case TV:
                return 1;
            case RADIO:
                return 2;
            default:
                return 0;
        }

    }

    /**
     * Copies id, name and index only; null maps to null. channelInfo2CCChannelInfo below is the
     * same copy in the other direction.
     */
    private ChannelInfo ccChannelInfo2ChannelInfo(CCChannelInfo ccChannelInfo) {
        if (ccChannelInfo == null) {
            return null;
        }

        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.id = ccChannelInfo.id;
        channelInfo.name = ccChannelInfo.name;
        channelInfo.index = ccChannelInfo.index;
        return channelInfo;
    }

    private CCChannelInfo channelInfo2CCChannelInfo(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return null;
        }

        CCChannelInfo channelInfo1 = new CCChannelInfo();
        channelInfo1.id = channelInfo.id;
        channelInfo1.name = channelInfo.name;
        channelInfo1.index = channelInfo.index;
        return channelInfo1;
    }

    /**
     * Inverse of signalConvert for codes 1 to 6. Any other code becomes NOSIGNAL, including the 0
     * that signalConvert gives an unlisted state, so 0 comes back as 2 after a round trip.
     */
    private SOURCE_SIGNAL_STATE ccSignalConvert(int signal) {
        switch (signal) {
            case 1:
                return SOURCE_SIGNAL_STATE.PLAY;
            case 3:
                return SOURCE_SIGNAL_STATE.NOEPG;
            case 5:
                return SOURCE_SIGNAL_STATE.NONET;
            case 2:
                return SOURCE_SIGNAL_STATE.NOSIGNAL;
            case 4:
                return SOURCE_SIGNAL_STATE.NET;
            case 6:
                return SOURCE_SIGNAL_STATE.CURRENTCHANNEL_NO_PLAY;
        }
        return SOURCE_SIGNAL_STATE.NOSIGNAL;
    }

    /**
     * These codes must stay in step with ccSignalConvert; an unlisted state maps to 0.
     */
    private int signalConvert(SOURCE_SIGNAL_STATE signal) {
        switch (signal) {
            case PLAY:
                return 1;
            case NOEPG:
                return 3;
            case NONET:
                return 5;
            case NOSIGNAL:
                return 2;
            case NET:
                return 4;
            case CURRENTCHANNEL_NO_PLAY:
                return 6;
        }
        return 0;
    }

    /**
     * Produces the int stored as CCSourceInfo.currentType: an HDMI source yields 1, a DVBC source
     * 4, and any unlisted name 0. There is no reverse mapping, so currentType is never carried
     * back into a Source.
     */
    private int sourceTypeConvert(Source.SOURCE_NAME_ENUM sourceType) {

        switch (sourceType) {
            case REMEMBER:
                return 10;
            case DP:
                return 13;
            case DVBC:
                return 4;
            case DTMB:
                return 5;
            case AV:
                return 2;
            case HDMI:
                return 1;
            case VGA:
                return 8;
            case YUV:
                return 7;
            case EXTERNAL:
                return 11;
            case VOD:
                return 9;
            case IPLIVE:
                return 12;
            case LIVE:
                return 14;
        }
        return 0;
    }

    /**
     * Starts from Source.getSourceByName for the info's name, then overwrites signal, display
     * name, id, index and HDMI fields from the info; currentType is ignored. Only setBootSource
     * uses it, so that path never consults the source caches.
     */
    private Source CCSourceInfo2Source(CCSourceInfo sourceInfo) {
        if (sourceInfo == null) {
            return null;
        }

        Source source = Source.getSourceByName(sourceInfo.name);
        source.signalState = ccSignalConvert(sourceInfo.signalState);
        source.displayName = sourceInfo.displayName;
        source.id = sourceInfo.id;
        source.index = sourceInfo.index;
        source.isHDMISupportARC = sourceInfo.isHDMISupportARC;
        source.bHDMIResolution = sourceInfo.hdmiResolution;
        source.bHDMIVersionName = sourceInfo.hdmiVersionName;
        return source;
    }

    /**
     * Builds a new CCSourceInfo on each call. For example, an HDMI source in PLAY state gives
     * currentType 1 and signalState 1.
     */
    private CCSourceInfo source2ccSourceInfo(Source source) {
        if (source == null) {
            return null;
        }
        CCSourceInfo ccSourceInfo = new CCSourceInfo();
        ccSourceInfo.name = source.name;
        ccSourceInfo.displayName = source.displayName;
        ccSourceInfo.id = source.id;
        ccSourceInfo.currentType = sourceTypeConvert(source.getSourceNameEnum());
        ccSourceInfo.signalState = signalConvert(source.signalState);
        ccSourceInfo.index = source.index;
        ccSourceInfo.isHDMISupportARC = source.isHDMISupportARC;
        ccSourceInfo.hdmiResolution = source.bHDMIResolution;
        ccSourceInfo.hdmiVersionName = source.bHDMIVersionName;
        return ccSourceInfo;
    }

    // Prefers the platform Source cached for this info, else builds one from name and index.
    private Source sourceInfo2Source(CCSourceInfo sourceInfo) {
        // This is a reference comparison, so only the exact object returned by the last successful
        // getCurrentSource takes this branch.
        if (curSourceInfo == sourceInfo && curSource != null) {
            return curSource;
        }
        // The map holds only infos from the latest getSourceList, matched through CCSourceInfo's
        // equals and hashCode.
        if (sourceMap.get(sourceInfo) != null) {
            return sourceMap.get(sourceInfo);
        }
        // The fallback builds a platform Source from name and index only, so fields such as id and
        // display name are not carried over.
        return new Source(sourceInfo.name, sourceInfo.index);
    }

    @Override
    public boolean addTvCallBack(ITv.ITvCallback callback) {
        // Null is rejected with false. Otherwise the callback is appended even if it is already
        // present, and is then notified once per registration.
        if (callback == null) {
            Log.e(TAG, "setTvCallBack==>callBack is NULL.");
            return false;
        } else {
            synchronized (iTvCallbackList) {
                iTvCallbackList.add(callback);
                Log.d(TAG, "setTvCallBack==>iTvCallbackList size: " + iTvCallbackList.size());
            }
            return true;
        }
    }

    @Override
    public boolean hasTv() {
        return true;
    }

    @Override
    public boolean isReady() {
        return systemApi.isReady();
    }

    @Override
    public boolean releaseSource(CCSourceInfo sourceInfo) {
        if (SalUtils.isDebug()) {
            Log.d("SAL-TV", "releaseSource, sourceInfo=" + sourceInfo);
        }
        // Builds a fresh SourceInfo from name and index only, bypassing the source caches.
        SourceInfo source = new SourceInfo(sourceInfo.name, sourceInfo.index);
        return systemApi.releaseSource(source);
    }

    @Override
    public boolean removeTvCallBack(ITv.ITvCallback callback) {
        // Returns false for null or an empty list. Otherwise it removes the first matching entry
        // and returns true, whether or not the callback was registered.
        if (callback == null || iTvCallbackList.size() == 0) {
            return false;
        } else {
            synchronized (iTvCallbackList) {
                iTvCallbackList.remove(callback);
                Log.d(TAG, "removeTvCallBack==>iTvCallbackList size: " + iTvCallbackList.size());
            }
            return true;
        }
    }

    @Override
    public boolean setChannel(String channel) {
        return tcSystemApi.setChannel(channel);
    }

    @Override
    public boolean setPlaybackPos(String displayName, long pos) {
        return tcSystemApi.setPlaybackPos(displayName, pos);
    }

    @Override
    public void setTvCallBack(ITv.ITvCallback callBack) {
        // Replaces any earlier single callback; null clears it. The list kept by addTvCallBack is
        // unaffected.
        this.callBack = callBack;
    }

    @Override
    public boolean switchSource(CCSourceInfo sourceInfo) {
        if (SalUtils.isDebug()) {
            Log.d("SAL-TV", "switchSource, sourceInfo=" + sourceInfo);
        }
        // Uses the remembered platform Source when the info came from getCurrentSource or
        // getSourceList. The method returns true regardless of how the platform switch goes.
        Source source = sourceInfo2Source(sourceInfo);
        systemApi.switchSource(source);
        return true;
    }

    @Override
    public boolean canSetWindowSize() {
        return systemApi.canSetWindowSize();
    }

    @Override
    public CCSourceInfo getBootSource() {
        Source bootSource = skyTvSettingApi.getBootsource();
        return source2ccSourceInfo(bootSource);
    }

    @Override
    public CCCaCardInfo getCaCardInfo() {
        // Never returns null: when the platform reports no card, an empty CCCaCardInfo with
        // default fields is returned.
        CCCaCardInfo ccCaCardInfo = new CCCaCardInfo();
        CaCardInfo caCardInfo = systemApi.getCaCardInfo();
        if (caCardInfo != null) {
            ccCaCardInfo.cardNumber = caCardInfo.cardNumber;
            ccCaCardInfo.cardStatus = caCardInfo.cardStatus;
            ccCaCardInfo.cardType = caCardInfo.cardType;
        }
        return ccCaCardInfo;
    }

    @Override
    public List<CCChannelInfo> getChannelInfoList(CCSourceInfo sourceInfo) {
        List<CCChannelInfo> ccChannelInfoList = new ArrayList();
        // A null platform list gives an empty result. A null entry inside the list is added as
        // null, because channelInfo2CCChannelInfo maps null to null.
        List<ChannelInfo> channelInfoList = systemApi.getChannelInfoList(sourceInfo2Source(sourceInfo));
        if (channelInfoList == null) {
            Log.e(TAG, "obbetia getChannelInfoList is NULL.");
            return ccChannelInfoList;
        }
        for (ChannelInfo channelInfo : channelInfoList) {
            CCChannelInfo channelInfo1 = channelInfo2CCChannelInfo(channelInfo);
            ccChannelInfoList.add(channelInfo1);
            Log.d(TAG, "getChannelInfoList...ccChannelInfo: " + channelInfo1);
        }
        return ccChannelInfoList;
    }

    @Override
    public String getCurSignalResolution() {
        return systemApi.getResolution();
    }

    @Override
    public CCSourceInfo getCurrentSource() {
        // When no source is current, a new empty info is returned and the pair cached by an
        // earlier call is left as it was.
        CCSourceInfo ccSourceInfo = new CCSourceInfo();
        Source source = systemApi.getCurrentSource();
        if (source == null) {
            return ccSourceInfo;
        }
        // Caches the info with its platform Source, so sourceInfo2Source can return the exact
        // platform object when this same info is passed in again.
        curSourceInfo = source2ccSourceInfo(source);
        curSource = source;
        return curSourceInfo;
    }

    @Override
    public CCCECDeviceInfo getHDMICECDeviceInfo(CCSourceInfo sourceInfo) {
        Source source = sourceInfo2Source(sourceInfo);
        CECDeviceInfo hdmicecDevInfo = systemApi.getHDMICECDeviceInfo(source);
        if (hdmicecDevInfo == null) {
            // A missing CEC device yields an empty info rather than null.
            return new CCCECDeviceInfo();
        }
        return CECDeviceInfo2CCCECDevInfo(hdmicecDevInfo);
    }

    @Override
    public List<CCSourceInfo> getSourceList() {
        List<CCSourceInfo> ccSourceInfoList = new ArrayList();
        List<Source> sourceList = systemApi.getSourceList();
        if (sourceList == null) {
            Log.e(TAG, "obbetia getSourceList is NULL.");
            return ccSourceInfoList;
        }

        for (int i = 0; i < sourceList.size(); i++) {
            Log.d(TAG, "getSourceList...sourceList.get(" + i + "): " + sourceList.get(i).toString());
        }

        // The map is cleared only after a non-null list arrives, so a null result keeps the
        // previous mappings.
        sourceMap.clear();
        for (Source source : sourceList) {
            CCSourceInfo ccSourceInfo = source2ccSourceInfo(source);
            ccSourceInfoList.add(ccSourceInfo);
            sourceMap.put(ccSourceInfo, source);
        }
        return ccSourceInfoList;
    }

    @Override
    public boolean gotoSourceWithChannel(CCSourceInfo sourceInfo, CCChannelInfo ccChannelInfo) {
        // The source is resolved through the caches, while the channel is rebuilt from id, name
        // and index; a null channel info is passed on as null.
        return systemApi.gotoSourceWithChannel(sourceInfo2Source(sourceInfo), ccChannelInfo2ChannelInfo(ccChannelInfo));
    }

    @Override
    public boolean isOfflineCheckSupported() {
        return systemApi.isOfflineCheckSupported();
    }

    @Override
    public boolean isSearchingChannel() {
        return systemApi.isSearchingChannel();
    }

    @Override
    public boolean isSupportSourceRename() {
        return tcSettingApi.isSupportSourceRename();
    }

    @Override
    public boolean isSupportTVSourceSignalCheck() {
        return systemApi.isSupportTVSourceSignalCheck();
    }

    @Override
    public boolean isTVForeground() {
        return systemApi.isTVForeground();
    }

    @Override
    public void launchSignalChoose(Context context) {

    }

    @Override
    public void switchChannel(CCChannelInfo ccChannelInfo) {
        // A null channel info converts to null, and the switch is then skipped without any log.
        ChannelInfo info = ccChannelInfo2ChannelInfo(ccChannelInfo);
        if (info != null) {
            systemApi.switchChannel(info);
        }
    }

    @Override
    public boolean setBootSource(CCSourceInfo sourceInfo) {
        // Builds the Source through CCSourceInfo2Source rather than the caches; a null info is
        // passed on as null.
        Source source = CCSourceInfo2Source(sourceInfo);
        return skyTvSettingApi.setBootsource(source);
    }

    @Override
    public boolean setCCCecDevChangeListener(final ITv.CCOnCECDevChangedListener cecListener) {
        // Every device in each change list is converted even when cecListener is null, but the
        // result is forwarded only when the listener is not null.
        CECDeviceChangeCallback cecDeviceChangeCallback = new CECDeviceChangeCallback() {
            @Override
            public void onChange(List<CECDeviceInfo> cecDeviceInfoList) {

                List<CCCECDeviceInfo> ccCECDeviceInfoList = new ArrayList();
                for (CECDeviceInfo deviceInfo : cecDeviceInfoList) {

                    ccCECDeviceInfoList.add(CECDeviceInfo2CCCECDevInfo(deviceInfo));
                }

                if (cecListener != null) {
                    cecListener.onChange(ccCECDeviceInfoList);
                    Log.d(TAG, "setCCCecDevChangeListener==> onChange ccCecDeviceInfoList: " + ccCECDeviceInfoList);
                }

            }
        };
        // Returns whatever the platform reports for registering this wrapper.
        return systemApi.setCecDeviceChangeListener(cecDeviceChangeCallback);
    }

    @Override
    public int setWindowSize(int x, int y, int i2, int i3, int i4) {
        return systemApi.setWindowSize(x, y, i2, i3, i4);
    }

    @Override
    public void holdSourceByCCChannelInfo(CCSourceInfo sourceInfo, CCChannelInfo channelInfo,
                                          Surface surface, float x, float y, float width, float height) {


        // Rebuilds the source from name and index rather than the caches. The float bounds are
        // cast to int, which truncates toward zero, so x = 10.9 becomes 10; the last argument is
        // always 0.
        SourceInfo isource = new SourceInfo(sourceInfo.name, sourceInfo.index);
        ChannelInfo type = ccChannelInfo2ChannelInfo(channelInfo);

        if (SalUtils.isDebug()) {
            Log.d("SAL-TV", "holdSource, sourceInfo= " + isource + ", channelInfo= " + type);
        }

        systemApi.holdSource(isource, type, surface,
                (int) x, (int) y, (int) width, (int) height, 0);

    }

    @Override
    public void holdSource(CCSourceInfo sourceInfo, CCChannel passageway, Surface surface,
                           float x, float y, float width, float height) {

        // The passageway argument is ignored: the platform always gets ChannelInfo.buildDefault()
        // as the channel, and the bounds are truncated as in holdSourceByCCChannelInfo.
        SourceInfo isource = new SourceInfo(sourceInfo.name, sourceInfo.index);
        ChannelInfo type = ChannelInfo.buildDefault();

        if (SalUtils.isDebug()) {
            Log.d("SAL-TV", "holdSource, sourceInfo=" + isource);
        }

        systemApi.holdSource(isource, type, surface,
                (int) x, (int) y, (int) width, (int) height, 0);

    }
}
