/*
 * Routes voice-assistant callbacks to controls the app registers, through one process-wide
 * instance that init creates and getApi returns. registVoiceCallback sorts the controls by type
 * into scene, media, base and AI-manager slots. Each handler passes a call to its slot only when
 * that control's token matches, ignoring case, the voice service's current remote stack info;
 * otherwise the VoiceClient superclass handles it. A triggerEvent pipe message starts a scene
 * round and sends the scene's infos to the voice service, and onCustomEvent, onTtsDone and
 * onVoiceCanceled then share the multiRound and triggerEvent fields to decide whether listening
 * restarts after speech.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.text.TextUtils;

import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.google.gson.Gson;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.angel.voice.bean.CustomInfos;
import com.obbetia.angel.voice.bean.PipeData;
import com.obbetia.angel.voice.utils.directive.VoiceState;

import java.util.HashMap;
import java.util.Map;

public class VoiceScenesClient extends VoiceClient {

    /**
     * Set true in onCustomEvent when a scenes event carries more than one info; a new trigger, a
     * cancel, or onTtsDone after it restarts listening clears it again.
     */
    private boolean multiRound = false;//是否多轮引导模式
    /**
     * Single shared instance, null until init runs, so getApi throws before then.
     */
    private static VoiceScenesClient sMe;
    /**
     * Data value of the last triggerEvent pipe message; onTtsDone only restarts listening when it
     * is "2" or "3", and a cancel resets it to "0".
     */
    private String triggerEvent = "0";
    /**
     * When false, onTtsDone still clears multiRound but never calls startListening.
     */
    private boolean supportMultiRound = true;//是否支持多轮模式，如果一些场景跑完之后还要其他处理，则这个为false，多建议为开启


    public void setSupportMultiRound(boolean supportMultiRound) {
        this.supportMultiRound = supportMultiRound;
    }

    /**
     * Only one listener is kept; each startTts variant that takes a listener replaces the previous
     * one.
     */
    private TtsProgressListener mTtsProgressListener;

    /**
     * Type tag on the infos sent to the voice service after a trigger, and the only custom-event
     * type onCustomEvent hands to the scene control.
     */
    private static final String SCENES_INFO = "SCENES_INFO";

    /**
     * Token of the last injection with a non-negative type, so with several such injections the
     * last one wins.
     */
    private String token;


    public static VoiceScenesClient getApi() {
        // Calling this before init throws NullPointerException rather than returning null.
        if (sMe == null) throw new NullPointerException("VoiceScenesClient is null");
        return sMe;
    }

    /**
     * 只需要初始化一次即可 放在application中即可
     */
    public static void init(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each constructing an instance.
        if (sMe == null) {
            synchronized (VoiceScenesClient.class) {
                if (sMe == null) {
                    sMe = new VoiceScenesClient(context);
                }
            }
        }
    }

    private VoiceScenesClient(Context context) {
        super(context);
    }


    /**
     * 初始化接口
     */
    private void initInjections(Injection... injections) {
        // The catch sits outside the loop, so an exception from one injection leaves the
        // injections after it unprocessed.
        try {
            // Slots are tested in this order, so an injection that implements several control
            // types fills only the first matching slot; a later injection of the same type
            // replaces the earlier one. Remote registration below runs for every injection, even
            // one that fills no slot.
            for (Injection injection : injections) {
                if (injection instanceof ScenesControl) {
                    if (mScenesCallback != null) mScenesCallback = null;
                    Log.d(appTag, "registVoiceCallback ScenesControl");
                    mScenesCallback = (ScenesControl) injection;
                } else if (injection instanceof MediaControl) {
                    if (iVoiceMediaControl != null) iVoiceMediaControl = null;
                    Log.d(appTag, "registVoiceCallback MediaControl");
                    iVoiceMediaControl = (MediaControl) injection;
                } else if (injection instanceof BaseControl) {
                    if (mVoiceBaseControl != null) mVoiceBaseControl = null;
                    Log.d(appTag, "registVoiceCallback BaseControl");
                    mVoiceBaseControl = (BaseControl) injection;
                } else if (injection instanceof AiManagerInJection) {
                    if (mAiManagerInJection != null) mAiManagerInJection = null;
                    Log.d(appTag, "registVoiceCallback mAiManagerInJection");
                    mAiManagerInJection = (AiManagerInJection) injection;
                }
                // Before the service manager exists, controls are only stored locally. An
                // injection with a negative type is never registered, its control info is not
                // refreshed, and token keeps its old value.
                if (voiceServiceManager != null) {
                    if (injection != null) {
                        if (injection.getType() >= 0) {
                            token = injection.getToken();
                            voiceServiceManager.registControlInterface(injection.getToken());
                            voiceServiceManager.refreshCvsControlInfo(injection.getToken(), injection.getType());
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册接口
     */
    public void registVoiceCallback(Injection... injections) {
        Log.d(appTag, "registVoiceCallback");
        initInjections(injections);
    }

    @Override
    public String changePlayerWindow(int pos) {
        // The media control gets the command only while it owns the remote stack: its token must
        // be non-empty and equal, ignoring case, to getRemoteStackInfo. Otherwise, including when
        // no media control or service manager exists, the superclass handles it. The media
        // commands below use the same check.
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.changePlayerWindow(pos);
        else
            return super.changePlayerWindow(pos);
    }

    /**
     * 播放某一集
     */
    @Override
    public String gotoEpisode(long episode) {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaGoToEpisode(episode);
        else
            return super.gotoEpisode(episode);
    }

    /**
     * 跳转到某一页
     */
    @Override
    public String gotoPage(long page) {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaGoToPage(page);
        else
            return super.gotoPage(page);
    }

    @Override
    public void launchNews(){
        super.launchNews();
    }

    @Override
    public String next() {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaNext();
        else
            return super.next();
    }

    /**
     * 下一页
     */
    @Override
    public String nextPage() {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaNextPage();
        else
            return super.nextPage();
    }


    @Override
    public String pause() {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaPause();
        else
            return super.pause();
    }


    @Override
    public String previous() {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaPrevious();
        else
            return super.previous();
    }

    /**
     * 上一页
     */
    @Override
    public String previousPage() {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaPreviousPage();
        else
            return super.previousPage();
    }


    @Override
    public void quit() {
        // Does not call the superclass, so a quit request ends here after the log line.
        Log.d(appTag, "quit nothing");
    }


    /**
     * 搜索 / 跳转
     */
    @Override
    public String seek(long position) {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaSeek(position);
        else
            return super.seek(position);
    }

    /**
     * 跳转到播放时刻
     */
    @Override
    public String seekTo(long position) {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaSeekTo(position);
        else
            return super.seekTo(position);
    }


    /**
     * 开始
     */
    @Override
    public String start() {
        if (iVoiceMediaControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(iVoiceMediaControl.getToken())
                && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return iVoiceMediaControl.mediaPlay();
        else
            return super.start();
    }

    /**
     * 文字转语音播报
     */
    public void startTts(String ttsContent, String vid, TtsProgressListener ttsProgressListener) {
        // Replacing the listener first means events for an earlier request can no longer reach the
        // old listener.
        if (mTtsProgressListener != null) mTtsProgressListener = null;
        mTtsProgressListener = ttsProgressListener;
        startTts(ttsContent, vid);
    }


    /**
     * 文字转语音播报
     */
    public void startTtsWithParams(String ttsContent, Map<String, String> customParams,
                                   String vid, TtsProgressListener ttsProgressListener) {
        if (mTtsProgressListener != null) mTtsProgressListener = null;
        mTtsProgressListener = ttsProgressListener;
        startTtsWithParams(ttsContent, customParams, vid);
    }


    public void startTtsWithUrl(Map<String, String> mMap, String vid, TtsProgressListener ttsProgressListener) {
        if (mTtsProgressListener != null) mTtsProgressListener = null;
        mTtsProgressListener = ttsProgressListener;
        // The map is serialised to JSON and that JSON is spoken as the content, flagged with
        // online_urls set to "1". With a null map the listener is still replaced, but nothing
        // starts.
        if (mMap != null) {
            String json = new Gson().toJson(mMap);
            HashMap<String, String> mParams = new HashMap<String, String>();
            mParams.put("online_urls", "1");
            startTtsWithParams(json, mParams, vid);
        }
    }


    /**
     * 语义解析返回
     */
    @Override
    public void onDirective(Directive directive) {

    }

    /**
     * 识别结束
     */
    @Override
    public void onEndOfSpeech() {
        // The superclass runs first; after it, only a scene control that owns the current remote
        // stack is told that speech ended.
        super.onEndOfSpeech();
        if (mScenesCallback != null && voiceServiceManager != null
                && !TextUtils.isEmpty(mScenesCallback.getToken())
                && mScenesCallback.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            mScenesCallback.voiceStateChanged(VoiceState.END);
    }


    /**
     * 语音选择某一项
     *
     * @param position 点选的下标
     */
    @Override
    public String onItemSelect(long position, String text) {
        // Item selection goes to the base control under the same token check that the media
        // commands use.
        if (mVoiceBaseControl != null
                && voiceServiceManager != null && !TextUtils.isEmpty(mVoiceBaseControl.getToken())
                && mVoiceBaseControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo()))
            return mVoiceBaseControl.onVoiceSelect(position, text);
        else
            return super.onItemSelect(position, text);
    }


    @Override
    public Map<String, String> onParams() {
        return super.onParams();
    }


    /*
     * 管道数据
     * */
    @Override
    public void onPipeCallback(final String value) {
        // The superclass sees every pipe value first. Parsing and scene handling are posted to
        // mHandler, so they run on that handler's thread after this method returns.
        super.onPipeCallback(value);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The catch below covers parse failures, so a malformed value only prints a
                    // stack trace.
                    PipeData mPipeData = new Gson().fromJson(value, PipeData.class);
                    if (mPipeData != null) {
                        // Only the key triggerEvent, ignoring case, starts a scene round; other
                        // keys are ignored here.
                        if ("triggerEvent".equalsIgnoreCase(mPipeData.getKey())) {
                            Log.d(appTag, "triggerEvent: " + mPipeData.getData());
                            if (mScenesCallback != null && voiceServiceManager != null
                                    && !TextUtils.isEmpty(mScenesCallback.getToken())
                                    && mScenesCallback.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo())) {
                                // A new trigger drops any pending multi-round state, and
                                // triggerEvent keeps the data value (for example "2") for
                                // onTtsDone to test.
                                multiRound = false;
                                triggerEvent = mPipeData.getData();
                                mScenesCallback.voiceStateChanged(VoiceState.START);
                                // The scene control's infos are wrapped with type SCENES_INFO and
                                // sent to the voice service as JSON.
                                CustomInfos customInfos = new CustomInfos();
                                customInfos.setInfos(mScenesCallback.getScenesInfo());
                                customInfos.setType(SCENES_INFO);
                                voiceServiceManager.sendDataToVoice(new Gson().toJson(customInfos));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 播放结束
     */
    @Override
    public void onTtsDone(String ttsId) {
        super.onTtsDone(ttsId);
        try {
            Log.d(appTag, "onTtsDone: " + ttsId);
            Log.d(appTag, "multiRound: " + multiRound);
            // Listening restarts only when a scenes event set multiRound, the trigger data was "2"
            // or "3", and the scene control still owns the remote stack. If ownership has moved
            // away, multiRound stays set.
            if (multiRound) {
                if ("2".equalsIgnoreCase(triggerEvent)
                        || "3".equalsIgnoreCase(triggerEvent)) {
                    if (mScenesCallback != null && voiceServiceManager != null
                            && !TextUtils.isEmpty(mScenesCallback.getToken())
                            && mScenesCallback.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo())) {
                        if (supportMultiRound) {
                            HashMap<String, Object> values = new HashMap<>();
                            values.put("startWakeupListening", true);
                            startListening(values);
                        }
                        // Cleared after one restart, so later TTS completions do not restart
                        // listening again.
                        multiRound = false;
                    }
                }
            }
            // Only the TTS whose id equals the inherited ttsID, ignoring case, is reported. The
            // listener gets the part before the first slash, so "abc/7" is reported as "abc", and
            // an id without a slash is passed whole.
            if (!TextUtils.isEmpty(ttsID) && ttsID.equalsIgnoreCase(ttsId)) {
                String[] values = ttsId.split("/");
                if (mTtsProgressListener != null) {
                    mTtsProgressListener.onDone(values[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTtsStart(String tid) {
        super.onTtsStart(tid);
        try {
            // Same matching as onTtsDone: a start is reported only for the current ttsID, cut at
            // the first slash.
            if (!TextUtils.isEmpty(ttsID) && ttsID.equalsIgnoreCase(tid)) {
                String[] values = tid.split("/");
                if (mTtsProgressListener != null) {
                    mTtsProgressListener.onStart(values[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVoiceCanceled(String clientToken) {
        super.onVoiceCanceled(clientToken);
        // A cancel while the scene control owns the stack sends it CANCEL and resets both round
        // fields, so a later onTtsDone will not restart listening.
        if (mScenesCallback != null && voiceServiceManager != null && !TextUtils.isEmpty(mScenesCallback.getToken())
                && mScenesCallback.getToken().equalsIgnoreCase(voiceServiceManager
                .getRemoteStackInfo())) {
            mScenesCallback.voiceStateChanged(VoiceState.CANCEL);
            multiRound = false;
            triggerEvent = "0";
        }
    }


    @Override
    public String onCustomEvent(String value) {
        VerifyUtils.logDebugMessage("onScenesEvent: ", value, appTag);
        if (value != null) {
            try {
                CustomInfos customInfos = new Gson().fromJson(value, CustomInfos.class);
                Log.d(appTag, "customInfos: " + customInfos);
                // Only SCENES_INFO events are consumed here, and only while the scene control owns
                // the stack. Any other type, a parse error, or null infos falls through to the
                // superclass.
                if (SCENES_INFO.equalsIgnoreCase(customInfos.getType())) {
                    if (mScenesCallback != null && voiceServiceManager != null && !TextUtils.isEmpty(mScenesCallback.getToken())
                            && mScenesCallback.getToken().equalsIgnoreCase(voiceServiceManager
                            .getRemoteStackInfo())) {
                        // With two or more infos, the next onTtsDone after a "2" or "3" trigger
                        // can restart listening; a single info leaves multiRound unchanged.
                        if (customInfos.getInfos().size() > 1) multiRound = true;
                        return mScenesCallback.onScenesEvent(customInfos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onCustomEvent(value);
    }
}
