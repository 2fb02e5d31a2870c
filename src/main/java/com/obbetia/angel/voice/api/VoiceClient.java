/*
 * Base class an app extends to talk to the voice service. The constructor creates a
 * VoiceServiceManager and binds it, with this object set as its pipe, voice, bind and module-state
 * callback. Speech and news requests made before the connection is up are held. onServiceConnected
 * sends them if they are still under INVALID_TIME old. Voice events are dispatched on mHandler
 * only when the remote command stack token matches a registered scene, media or base control. Pipe
 * messages with AI manager keys are answered by speaking the injected handler's reply. Most
 * VoiceCallback methods are empty hooks, and quit unbinds and detaches callbacks.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obbetia.angel.voice.bean.PipeData;
import com.obbetia.angel.voice.utils.directive.IpcDirective;
import com.obbetia.angel.voice.utils.directive.SkyIpcDirective;

import java.util.Map;

import unnamed.MessageFormatter;

public abstract class VoiceClient extends IpcDirective implements VoicePipeCallback, VoiceCallback, VoiceBindCallback,IVoiceModuleStateCallback {

    /**
     * Maximum age in milliseconds for a held request to be sent on connect. For example, a
     * startTts at t=1000 is sent by a connect at t=4000, since 3000 < 5000, but not by a connect
     * at t=7000.
     */
    private long INVALID_TIME = 5000L;
    /**
     * mTTS, mTtsTime and mTtsParams together hold one pending speech request. A non-empty mTTS
     * with a positive mTtsTime means it is still waiting, and a newer request overwrites it.
     */
    private String mTTS = "" ;
    private long mTtsTime = 0;
    private Map<String,String> mTtsParams = null;
    /**
     * Time of a launchNews call made while disconnected; 0 means nothing is pending.
     */
    private long launchNewsTime = 0;
    /**
     * Id of the latest speech request, kept so that a held request is sent later under the same
     * id.
     */
    protected String ttsID;
    protected VoiceServiceManager voiceServiceManager;
    protected Context mContext;
    protected String appTag;
    protected AiManagerInJection mAiManagerInJection;
    /**
     * onVoiceEvent matches these three controls by token; if none is set, every voice event is
     * dropped.
     */
    protected BaseControl mVoiceBaseControl;
    protected MediaControl iVoiceMediaControl;
    protected ScenesControl mScenesCallback;
    /**
     * Created with the no-argument Handler constructor, which binds to the constructing thread's
     * looper, so the client must be built on a looper thread.
     */
    protected Handler mHandler;

    public VoiceClient(Context context) {
        this.mContext = context;
        appTag = mContext.getPackageName()+"/VoiceScenesClient";
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (voiceServiceManager == null) {
            voiceServiceManager = new VoiceServiceManager(mContext);
            voiceServiceManager.setVoicePipeCallback(this);
            voiceServiceManager.setVoiceCallback(this);
            voiceServiceManager.setBindCallback(this);
            voiceServiceManager.setVoiceModuleStateCallback(this);
            // All four callbacks are set before bind, so a connection reported by the bind already
            // reaches this object.
            voiceServiceManager.bind();
        }
        mTTS = "";
        mTtsTime = 0;
        mTtsParams = null;
        launchNewsTime = 0;
    }



    /**
     * Replaces appTag, which is used both as the log tag and as the value returned by ttsTag.
     */
    public void setTag(String teg){
        appTag = MessageFormatter.format("VoiceScenesClient/",teg);
    }

    @Override
    public String gotoItem(long itemId){
        // Without an alias, this delegates to onItemSelect with an empty string.
        return onItemSelect(itemId,"");
    }
    @Override
    public String gotoItem(long itemId,String itemAlias){
        return onItemSelect(itemId,itemAlias);
    }

    public void launchNews(){
        try{
            Log.d(appTag,"launchNews");
            if(null == voiceServiceManager){
                Log.e(appTag,"voiceServiceManager is null");
                return ;
            }
            // The time is stamped first. It is reset to 0 after a direct send; otherwise it stays
            // for onServiceConnected to send.
            launchNewsTime = System.currentTimeMillis();
            if(voiceServiceManager.isConnected()){
                Log.d(appTag,"voiceServiceManager launchNews");
                voiceServiceManager.launchNews();
                launchNewsTime = 0;
            }else{
                Log.d(appTag, "launchNews: voiceServiceManager not connected , wait callback");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String ttsTag(){
        // Falls back to the package name when appTag is empty.
        return !TextUtils.isEmpty(appTag) ? appTag : mContext.getPackageName();
    }

    public void startTts(String tts,String ttsId) {
        startTtsWithParams(tts,null,ttsId);
    }

    public void startTtsWithParams(String tts, Map<String, String> map, String ttsId) {
        if(null == voiceServiceManager){
            Log.e(appTag,"voiceServiceManager is null");
            return ;
        }
        // The request is stored before the connection check so it survives until
        // onServiceConnected. It is cleared right after a direct send.
        mTTS = tts;
        mTtsTime = System.currentTimeMillis();
        mTtsParams = map;
        // The caller's id is joined with the request timestamp, so two requests with the same
        // ttsId still get different ttsIDs.
        ttsID = MessageFormatter.joinWith(ttsId, "/").append(mTtsTime).toString();
        if(voiceServiceManager.isConnected()){
            voiceServiceManager.startTtsWithParams(tts,map,ttsID);
            mTTS = "";
            mTtsTime = 0;
            mTtsParams = null;
        }else{
            Log.d(appTag, "startTtsWithParams: voiceServiceManager not connected , wait callback");
        }
    }

    public void startListening(Map<String, Object> map) {
        if(null != voiceServiceManager){
            voiceServiceManager.startListening(map);
        }
    }

    public void stopTts(){
        if(null != voiceServiceManager){
            voiceServiceManager.stopTts("");
        }
    }

    public void updateAiManagerGptState(int aiManagerGptState) {
        if(null != voiceServiceManager){
            voiceServiceManager.updateAiManagerGptState(aiManagerGptState);
        }
    }

    public void updateAiManagerState(String voiceState) {
        if(null != voiceServiceManager){
            voiceServiceManager.updateAiManagerState(voiceState);
        }
    }

    @Override
    public void onVoiceEvent(final int event, final String message) {
        try{
            if(null == voiceServiceManager){
                return;
            }
            // The event passes only if a control has a non-empty token equal, ignoring case, to
            // the current remote stack token. The controls are checked in the order scene, media,
            // base. The empty branches just select; a mismatch on all three returns.
            if(null != mScenesCallback && !TextUtils.isEmpty(mScenesCallback.getToken()) && mScenesCallback.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo())){

            }else if(null != iVoiceMediaControl && !TextUtils.isEmpty(iVoiceMediaControl.getToken()) && iVoiceMediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo())){

            }else if(null != mVoiceBaseControl && !TextUtils.isEmpty(mVoiceBaseControl.getToken()) && mVoiceBaseControl.getToken().equalsIgnoreCase(voiceServiceManager.getRemoteStackInfo())){

            }else{
                return;
            }
            // Dispatch runs on mHandler's thread rather than the caller's, and event code 2 is not
            // dispatched.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(event != 2){
                        SkyIpcDirective.dispatchDirective(event,message,voiceServiceManager,VoiceClient.this);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPipeCallback(String str) {
        try{
            // Keys other than the two below are ignored. A null key makes the string switch throw,
            // and the catch below absorbs it.
            PipeData  pipeData = new Gson().fromJson(str,PipeData.class);
            if(null != pipeData){
                switch (pipeData.getKey()){
                    // Both keys follow the same path. The data goes to mAiManagerInJection and a
                    // non-empty reply is spoken. With no handler or an empty reply, a fixed
                    // fallback sentence is spoken instead. The speech id is always the pipe key.
                    case "ai_manager_cmd":{
                        if(null != mAiManagerInJection){
                            String res = mAiManagerInJection.onVoiceCmd(pipeData.getData());
                            if(!TextUtils.isEmpty(res)){
                                startTts(res, pipeData.getKey());
                            }else{
                                startTts("该界面暂不支持此功能", pipeData.getKey());
                            }
                        }else{
                            startTts("该界面暂不支持此功能", pipeData.getKey());
                        }
                        break;
                    }
                    case "ai_manager_professional_mode":{
                        if(null != mAiManagerInJection){
                            String res = mAiManagerInJection.onProfessionalMode(pipeData.getData());
                            if(!TextUtils.isEmpty(res)){
                                startTts(res, pipeData.getKey());
                            }else{
                                startTts("该界面暂不支持此功能", pipeData.getKey());
                            }
                        }else{
                            startTts("该界面暂不支持此功能", pipeData.getKey());
                        }
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceConnected() {
        try{
            long nowTime = System.currentTimeMillis();
            // Only a held request younger than INVALID_TIME is sent. An expired one stays stored
            // and is not sent.
            if(!TextUtils.isEmpty(mTTS) && mTtsTime > 0 && ((nowTime - mTtsTime) < INVALID_TIME)){
                if(null != voiceServiceManager && voiceServiceManager.isConnected()){
                    voiceServiceManager.startTtsWithParams(mTTS, mTtsParams, ttsID);
                    mTTS = "" ;
                    mTtsTime = 0;
                    mTtsParams = null;
                }
            }
            // A held launchNews is sent under the same age rule.
            if(launchNewsTime > 0 && (nowTime - launchNewsTime) < INVALID_TIME){
                voiceServiceManager.launchNews();
                launchNewsTime = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void initEngineSdkComplete() {
    }

    @Override
    public void initLocalSdkComplete() {
    }

    public void quit(){
        if(voiceServiceManager!=null){
            // After quit the manager object is kept but unbound, and it no longer calls back into
            // this client.
            voiceServiceManager.unbind();
            voiceServiceManager.setVoicePipeCallback(null);
            voiceServiceManager.setVoiceCallback(null);
            voiceServiceManager.setBindCallback(null);
        }
    }

    public String getAiManagerState(){
        try{
            if(voiceServiceManager != null){
                // Returns the service's answer to the supportAiManager pipe query. It returns none
                // when there is no manager or the call throws.
                return voiceServiceManager.pipeLine("supportAiManager", "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "none";
    }

    @Override
    public Map<String, String> onParams() {
        // By default no parameters are supplied; subclasses may override this.
        return null;
    }

    @Override
    public void getVoiceModuleState(String module) {
        Log.d(appTag, "getVoiceModuleState: "+module);
        // Only the ai_manager_state module, matched ignoring case, gets an answer: both states
        // from mAiManagerInJection are pushed to the service. Other modules are only logged.
        if("ai_manager_state".equalsIgnoreCase(module)){
            if(null != mAiManagerInJection){
                updateAiManagerState(mAiManagerInJection.getAiManagerState());
                updateAiManagerGptState(mAiManagerInJection.getAiManagerGptState());
            }
        }
    }

    @Override
    public void onHandleDirective(String json) {

    }

    /**
     * Empty hooks like this let subclasses override only the events they need.
     */
    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onPartialResults(String result) {

    }

    @Override
    public void onFinalReconnition(String result) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onTrigger(String action, String json) {

    }

    @Override
    public void onTtsStart(String tid) {

    }

    @Override
    public void onTtsDone(String tid) {

    }

    @Override
    public void onVoiceCanceled(String clientToken) {

    }
}
